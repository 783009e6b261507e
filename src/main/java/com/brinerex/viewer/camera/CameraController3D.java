/*
 * Turns drags into moves of a 3D camera: one tracked pointer rotates it, and two pointers move it
 * along its view direction and pan it. Pointer positions come from CameraControllerBase's
 * touchDown and touchUp. Untracked pointers go to GestureDetector's float handler unconsumed, and
 * each handled drag stores the new position as the pointer's last one.
 */
package com.brinerex.viewer.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class CameraController3D extends CameraControllerBase {
	public CameraController3D (Camera camera) {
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
				final float deltaX = screenX - lastTouch.x;
				final float deltaY = lastTouch.y - screenY;

				// tmp aliases tmpPanRight, which pan overwrites, so the dolly vector must be added
				// to the position before pan runs.
				Vector3 tmp = tmpPanRight;
				if (firstTouch != null && secondTouch != null) {
					Vector2 otherTouch = pointer == 0 ? secondTouch : firstTouch;
					float newDistance = (float) Math.sqrt((screenX - otherTouch.x) * (screenX - otherTouch.x) + (screenY - otherTouch.y)
						* (screenY - otherTouch.y));
					float oldDistance = (float) Math.sqrt((firstTouch.x - secondTouch.x) * (firstTouch.x - secondTouch.x)
						+ (firstTouch.y - secondTouch.y) * (firstTouch.y - secondTouch.y));
					// Spreading fingers moves the camera forward: spacing growing from 100 to 120
					// pixels adds 20 * zoomSpeed times the direction vector.
					tmp.set(camera.direction).scl((newDistance - oldDistance) * zoomSpeed);
					camera.position.add(tmp);
					float pinchPanRate = 0.5f;
					pan(pinchPanRate * deltaX * zoomSpeed, pinchPanRate * deltaY * zoomSpeed);
				} else {
					// The right axis is flattened to the horizontal plane, so vertical drags tilt
					// about a level axis.
					tmp.set(camera.direction).crs(camera.up);
					tmp.y = 0.0f;
					tmp.nor();
					// tmpAxis is passed as the rotation point and is never written here; a drag
					// across the screen width turns 360 degrees, with vertical drag negated.
					camera.rotateAround(tmpAxis, tmp, deltaY * -360f / Gdx.graphics.getWidth());
					camera.rotateAround(tmpAxis, Vector3.Y, deltaX * 360f / Gdx.graphics.getWidth());
				}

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
