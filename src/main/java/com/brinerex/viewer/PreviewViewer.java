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
        if (oldPreviews != null)
        {
            for (File file : oldPreviews)
            {
                file.delete();
            }
        }
        //endregion

        FileHandle furnitureJson = new AndroidFileHandle(Gdx.e.c, "data/furniture.json", Files.FileType.Internal);
        furnitureList = new ArrayList<Furniture>();

        // IT NEED FOR ERROR CHECK ONLY
        ArrayList<String> kk = new ArrayList<String>();
        // furnitureList receives all parsed items before the duplicate check runs.
        ArrayList<Furniture> fList = GsonHelper.INSTANCE.gson.fromJson(furnitureJson.l(), new TypeToken<ArrayList<Furniture>>() {}.getType());

        furnitureList.addAll(fList);

        //region Error check
        for (Furniture item : fList)
        {
            // Two items sharing a preview name abort loading with an Error, so each preview name
            // must be unique.
            if (kk.indexOf(item.getPreview()) > -1)
                throw new Error("HAS ITEM: " + item.getPreview());
            kk.add(item.getPreview());
        }
        //endregion
        ((AndroidGraphics) Gdx.b).d(true);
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
            // Only the first list entry is previewed, and a fresh clone is configured on every
            // frame.
            previewModule = furnitureList.get(0).getModule().clone();
            Project hbProject = AppState.getInstance().project;

            // The module's axis decides which side is fixed at 600. Any size still zero afterwards
            // falls back to project values.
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
                previewModule.setH(hbProject.thickness);
            }

            if (previewModule.getW() == 0f)
            {
                previewModule.setW(hbProject.thickness);
            }

            if (previewModule.getD() == 0f)
            {
                // Depth defaults to 150 less than the closet depth, so a 600 closet gives 450.
                previewModule.setD(hbProject.closetDepth - 150f);
            }

            previewModule.paint();
            previewModule.updateMaterials();

            previewModule.instance.n.m(Vector3.n, -30);

            BoundingBox boundingBox = new BoundingBox();
            boundingBox.b();
            Array nodes = previewModule.instance.k;
            for (int i = 0; i < nodes.k; i++)
            {
                ((Node) nodes.get(i)).e(boundingBox);
            }

            // The extremes are copied out before the box is reused below.
            float minX = boundingBox.j.j;
            float minY = boundingBox.j.k;
            float minZ = boundingBox.j.l;
            float maxX = boundingBox.k.j;
            float maxY = boundingBox.k.k;
            float maxZ = boundingBox.k.l;

            boundingBox.b();
            Vector3 tmp = new Vector3();
            tmp.m(minX, minY, minZ).h(previewModule.instance.n);
            boundingBox.a(tmp);
            tmp.m(minX, minY, maxZ).h(previewModule.instance.n);
            boundingBox.a(tmp);
            tmp.m(minX, maxY, minZ).h(previewModule.instance.n);
            boundingBox.a(tmp);
            tmp.m(minX, maxY, maxZ).h(previewModule.instance.n);
            boundingBox.a(tmp);
            tmp.m(maxX, minY, minZ).h(previewModule.instance.n);
            boundingBox.a(tmp);
            tmp.m(maxX, minY, maxZ).h(previewModule.instance.n);
            boundingBox.a(tmp);
            tmp.m(maxX, maxY, minZ).h(previewModule.instance.n);
            boundingBox.a(tmp);
            tmp.m(maxX, maxY, maxZ).h(previewModule.instance.n);
            boundingBox.a(tmp);

            float centerX = boundingBox.l.j;
            float boxH = previewModule.getH();
            float boxW = previewModule.getW();
            float offsetY = 200f;
            float horizontalOffset = 8;
            float verticalOffset = 24;

            // Math.tan takes radians, so tan(60.0) is about 0.320. Height 600 gives 300 x 0.320 x
            // 8 ≈ 768, and width 450 gives 225 x 0.320 x 24 ≈ 1728. The larger value, 1728, is
            // used.
            float cameraDistanceH = (boxH / 2f) * (float)Math.tan(60.0) * horizontalOffset;
            float cameraDistanceW = (boxW / 2f) * (float)Math.tan(60.0) * verticalOffset;

            this.camera.a.m(centerX, previewModule.getMaxY() + offsetY, Math.max(cameraDistanceH, cameraDistanceW));
            this.camera.b(centerX, previewModule.getMaxY() * .5f);
            this.camera.e();

            module = previewModule;
        }

        if (null != module && module.instance != null)
        {
            AssetManager assetManager = globals.assetManager;
            int queuedAssets;
            // The two queue counts are read under the manager's lock.
            synchronized (assetManager)
            {
                queuedAssets = assetManager.o.k + assetManager.q.k;
            }

            // While assets are queued, the frame only calls K on the manager and draws nothing.
            // The module is drawn and captured only once the count reaches zero.
            if (queuedAssets > 0)
            {
                globals.assetManager.K();
            }
            else
            {
                this.modelBatch.c(this.camera);

                this.modelBatch.h(module.instance, this.environment);

                this.modelBatch.end();

                ScreenshotFactoryKt.makeScreenshot();
            }

        }
    }

    @Override
    public void setupCamera()
    {
        this.camera = new PerspectiveCamera(Gdx.b.getWidth(), Gdx.b.getHeight());
        this.camera.h = 500;
        this.camera.i = 20000f;
    }

}
