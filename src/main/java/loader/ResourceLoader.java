package loader;

import android.content.res.Resources;

/** Loads resource ids by turning them into a Uri for the Uri loader it holds. */
public class ResourceLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
