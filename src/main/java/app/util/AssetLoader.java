/*
 * loadFolders resolves each path as an internal file, and loadFolder walks its children, queuing
 * the matching ones and entering subfolders only when recursive is true. Queuing loads nothing
 * yet; the AssetManager does that on its own update or finishLoading calls.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** Queues the files of asset folders on an AssetManager, each by the type its extension names. */
public class AssetLoader {

    public static void loadFolders(boolean recursive, AssetManager manager, String[] folders) {
        for (String folder : folders) {
            loadFolder(recursive, manager, Gdx.files.internal(folder));
        }
    }

    static void loadFolder(boolean recursive, AssetManager manager, FileHandle folder) {
        for (FileHandle file : folder.list()) {
            // Lowercasing lets names like PNG or Jpg match too.
            String ext = file.extension().toLowerCase();
            if (ext.equals("png") || ext.equals("jpg")) {
                manager.load(file.path(), Texture.class);
            } else if (ext.equals("atlas")) {
                manager.load(file.path(), TextureAtlas.class);
            } else if (ext.equals("fnt")) {
                manager.load(file.path(), BitmapFont.class);
            } else if (recursive && ext.isEmpty() && file.isDirectory()) {
                loadFolder(true, manager, file);
            }
        }
    }
}
