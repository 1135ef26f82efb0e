/*
 * Holds only the extra's key; with no extra, the tests get frame 1.
 */
package com.cs.loveframeart;

/**
 * Names the int extra that tells MagThree01_02 which frame to open.
 */
public class ChoiceFrameActivityStylePortrait {
	public static final String NUMBERFRAME = "NUMBERFRAME";
}
