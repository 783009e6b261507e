/*
 * Renders one furniture module on its own and captures it as a preview image. loadFurniture clears
 * old files from the public Pictures/preview folder, reads the furniture list from
 * data/furniture.json and rejects duplicate preview names. drawFrame then takes the first list
 * entry each frame, gives it default sizes, turns it and fits the camera to it. Once no assets are
 * queued, it renders the module and calls makeScreenshot. drawFrame reads furnitureList without a
 * null check, so loadFurniture must run first.
 */
package com.brinerex.viewer;

import android.opengl.GLES20;
import android.os.Environment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.brinerex.AppState;
import com.brinerex.data.model.Furniture;
import com.brinerex.helpers.GsonHelper;
import com.brinerex.model.Project;
import com.brinerex.viewer.modules.Module;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

public class PreviewViewer extends KitchenViewer
{

    public ArrayList<Furniture> furnitureList;
    public Module previewModule;

    @Override
    public void loadFurniture()
    {
        super.loadFurniture();

        //region To delete OLD preview files on each run
        File[] oldPreviews = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/preview/").listFiles();
        // listFiles returns null when the folder is missing or is not a directory, and then there
        // is nothing to delete.
        if (oldPreviews != null)
        {
            for (File file : oldPreviews)
            {
                file.delete();
            }
        }
        //endregion

        FileHandle furnitureJson = new AndroidFileHandle(Gdx.files.assets, "data/furniture.json", Files.FileType.Internal);
        furnitureList = new ArrayList<Furniture>();

        // IT NEED FOR ERROR CHECK ONLY
        ArrayList<String> previewNames = new ArrayList<String>();
        // A TypeToken carries the generic list type, which a plain class literal cannot express.
        ArrayList<Furniture> parsedFurniture = GsonHelper.INSTANCE.gson.fromJson(furnitureJson.readString(), new TypeToken<ArrayList<Furniture>>() {}.getType());

        furnitureList.addAll(parsedFurniture);

        //region Error check
        for (Furniture item : parsedFurniture)
        {
            // A preview name seen twice stops loading with an Error naming it; furnitureList has
            // already been filled by then.
            if (previewNames.indexOf(item.getPreview()) > -1)
                throw new Error("HAS ITEM: " + item.getPreview());
            previewNames.add(item.getPreview());
        }
        //endregion
        ((AndroidGraphics) Gdx.graphics).d(true);
    }

    @Override
    public void drawFrame()
    {
        GLES20.glClearColor(0, 0, 0, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glLineWidth(3f);

        Module module = null;

        if (furnitureList.size() > 0)
        {
            // Only the first furniture item is drawn, and a clone of its module is made on every
            // frame before the sizes below are set.
            previewModule = furnitureList.get(0).getModule().clone();
            Project project = AppState.getInstance().project;

            // A module laid along x gets width 600, and one along y gets height 600. Any size
            // still zero then takes a project default; for example, closetDepth 600 gives a depth
            // of 450.
            if (previewModule.axis.equals("x"))
            {
                previewModule.setW(600f);
            }
            else if (previewModule.axis.equals("y"))
            {
                previewModule.setH(600f);
            }

            if (previewModule.getH() == 0f)
            {
                previewModule.setH(project.thickness);
            }

            if (previewModule.getW() == 0f)
            {
                previewModule.setW(project.thickness);
            }

            if (previewModule.getD() == 0f)
            {
                previewModule.setD(project.closetDepth - 150f);
            }

            previewModule.paint();
            previewModule.updateMaterials();

            // Replaces the whole transform with a turn of 30 degrees the negative way about Y;
            // libGDX takes this angle in degrees.
            previewModule.instance.transform.setToRotation(Vector3.Y, -30);

            // Node bounds come out in model space, so the eight corners are then pushed through
            // the transform and gathered again to get the box after the turn.
            BoundingBox boundingBox = new BoundingBox();
            boundingBox.inf();
            Array nodes = previewModule.instance.nodes;
            for (int i = 0; i < nodes.size; i++)
            {
                ((Node) nodes.get(i)).extendBoundingBox(boundingBox);
            }

            float minX = boundingBox.min.x;
            float minY = boundingBox.min.y;
            float minZ = boundingBox.min.z;
            float maxX = boundingBox.max.x;
            float maxY = boundingBox.max.y;
            float maxZ = boundingBox.max.z;

            boundingBox.inf();
            Vector3 tmp = new Vector3();
            tmp.set(minX, minY, minZ).mul(previewModule.instance.transform);
            boundingBox.ext(tmp);
            tmp.set(minX, minY, maxZ).mul(previewModule.instance.transform);
            boundingBox.ext(tmp);
            tmp.set(minX, maxY, minZ).mul(previewModule.instance.transform);
            boundingBox.ext(tmp);
            tmp.set(minX, maxY, maxZ).mul(previewModule.instance.transform);
            boundingBox.ext(tmp);
            tmp.set(maxX, minY, minZ).mul(previewModule.instance.transform);
            boundingBox.ext(tmp);
            tmp.set(maxX, minY, maxZ).mul(previewModule.instance.transform);
            boundingBox.ext(tmp);
            tmp.set(maxX, maxY, minZ).mul(previewModule.instance.transform);
            boundingBox.ext(tmp);
            tmp.set(maxX, maxY, maxZ).mul(previewModule.instance.transform);
            boundingBox.ext(tmp);

            // Only the turned box's centre x is used; the height and width come from the module
            // sizes.
            float centerX = boundingBox.cnt.x;
            float boxH = previewModule.getH();
            float boxW = previewModule.getW();
            float offsetY = 200f;
            float horizontalOffset = 8;
            float verticalOffset = 24;

            // The camera z is the larger of the two terms. Both share the same tan factor, but the
            // width term is multiplied by 24 instead of 8, so for a 600 by 600 module the width
            // term is three times the height term and wins.
            float cameraDistanceH = (boxH / 2f) * (float)Math.tan(60.0) * horizontalOffset;
            float cameraDistanceW = (boxW / 2f) * (float)Math.tan(60.0) * verticalOffset;

            // The camera sits 200 units above the module's maximum y.
            this.camera.position.set(centerX, previewModule.getMaxY() + offsetY, Math.max(cameraDistanceH, cameraDistanceW));
            this.camera.b(centerX, previewModule.getMaxY() * .5f);
            this.camera.update();

            module = previewModule;
        }

        if (null != module && module.instance != null)
        {
            AssetManager assetManager = globals.assetManager;
            int queuedAssets;
            synchronized (assetManager)
            {
                // Both queue sizes are read under the manager's lock, so the sum comes from one
                // consistent moment.
                queuedAssets = assetManager.loadQueue.size + assetManager.tasks.size;
            }

            // While any asset is still queued, nothing is drawn or captured this frame, and the
            // capture waits for a later frame with an empty queue.
            if (queuedAssets > 0)
            {
                globals.assetManager.K();
            }
            else
            {
                this.modelBatch.begin(this.camera);

                this.modelBatch.render(module.instance, this.environment);

                this.modelBatch.end();

                // A screenshot is taken on every frame that renders, not just once.
                ScreenshotFactoryKt.makeScreenshot();
            }

        }
    }

    @Override
    public void setupCamera()
    {
        this.camera = new PerspectiveCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Geometry closer than 500 or farther than 20000 from the camera is clipped.
        this.camera.near = 500;
        this.camera.far = 20000f;
    }

}
