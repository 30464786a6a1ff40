/*
 * Forwards each action to nativeHandleActionClear as one call with the same three arguments,
 * unchanged; mRenderer stays null until Natives.onCreate sets it.
 */
package com.dorvovio.dottouchherogoogle.gptouchplus;

import com.dorvovio.dottouchherogoogle.Natives;

/**
 * Stand-in for the game's renderer, which is not rebuilt here: it only hands the actions that the
 * activity raises on to the engine.
 */
public class GpTouchRenderer {

	public static GpTouchRenderer mRenderer;

	public void handleAtcionClear(int action, int x, int y) {
		Natives.nativeHandleActionClear(action, x, y);
	}
}
