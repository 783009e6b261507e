package com.brinerex.viewer.camera;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * One finger orbits; two fingers dolly by the change in spread and pan at half rate.
 */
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

				Vector3 tmp = tmpPanRight;
				if (firstTouch != null && secondTouch != null) {
					Vector2 otherTouch = pointer == 0 ? secondTouch : firstTouch;
					float newDistance = (float) Math.sqrt((screenX - otherTouch.x) * (screenX - otherTouch.x) + (screenY - otherTouch.y)
						* (screenY - otherTouch.y));
					float oldDistance = (float) Math.sqrt((firstTouch.x - secondTouch.x) * (firstTouch.x - secondTouch.x)
						+ (firstTouch.y - secondTouch.y) * (firstTouch.y - secondTouch.y));
					// The move is the spread change times zoomSpeed: fingers 20 px further apart
					// with zoomSpeed 10 give 200.
					tmp.n(camera.b).k((newDistance - oldDistance) * zoomSpeed);
					camera.a.b(tmp);
					float v = 0.5f;
					// pan multiplies by panSpeed as well, so with both speeds at 10, a 1 px drag
					// pans 0.5 * 1 * 10 * 10 = 50.
					pan(v * deltaX * zoomSpeed, v * deltaY * zoomSpeed);
				} else {
					tmp.n(camera.b).c(camera.c);
					tmp.k = 0.0f;
					tmp.j();
					// tmpAxis is passed as the rotation point and is never written here; each
					// pixel turns 360 * 10000 degrees, with vertical drag negated.
					camera.rotateAround(tmpAxis, tmp, deltaY * -360f * 10000);
					camera.rotateAround(tmpAxis, Vector3.n, deltaX * 360f * 10000);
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
