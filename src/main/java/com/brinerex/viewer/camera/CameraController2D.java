/*
 * Turns drags into moves of an orthographic camera: one tracked pointer pans it, and two pointers
 * pinch-zoom and pan at half rate. It reads the pointer positions that CameraControllerBase
 * records in touchDown and clears in touchUp. After each handled move it stores the dragged
 * pointer's new position.
 */
package com.brinerex.viewer.camera;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class CameraController2D extends CameraControllerBase {
	public CameraController2D (Camera camera) {
		super(camera);
	}

	@Override
	public final boolean touchDragged (int screenX, int screenY, int pointer) {
		if ((firstTouch != null || secondTouch != null) && pointer <= 1) {
			Vector2 lastTouch = pointer == 0 ? firstTouch : secondTouch;
			if (lastTouch == null) {
				touchDragged((float) screenX, (float) screenY, pointer);
				return false;
			} else {
				// The cast throws ClassCastException for a non-orthographic camera; pan steps then
				// grow with zoom, so zoom 2 doubles each step.
				OrthographicCamera camera = (OrthographicCamera) this.camera;
				float speed = camera.zoom;
				if (firstTouch != null && secondTouch != null) {
					Vector2 otherTouch = pointer == 0 ? secondTouch : firstTouch;
					float newDistance = (float) Math.sqrt((screenX - otherTouch.x) * (screenX - otherTouch.x) + (screenY - otherTouch.y)
						* (screenY - otherTouch.y));
					if (newDistance != 0) {
						float oldDistance = (float) Math.sqrt((firstTouch.x - secondTouch.x) * (firstTouch.x - secondTouch.x)
							+ (firstTouch.y - secondTouch.y) * (firstTouch.y - secondTouch.y));
						// Ratio of stored to current finger spacing: spreading from 100 to 200
						// pixels halves the zoom.
						camera.zoom = camera.zoom * oldDistance / newDistance;
					}
					// panning is slowed down while pinching
					speed *= 0.5f;
				}

				pan((screenX - lastTouch.x) * speed, (lastTouch.y - screenY) * speed);
				lastTouch.x = screenX;
				lastTouch.y = screenY;
				return true;
			}
		} else {
			touchDragged((float) screenX, (float) screenY, pointer);
			return false;
		}
	}
}
