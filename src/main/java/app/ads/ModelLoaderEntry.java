/*
 * Immutable pairing of a model class with the ModelLoaderFactory for it, both fixed by the
 * constructor.
 */
package app.ads;

import app.data.ModelLoaderFactory;

public final class ModelLoaderEntry {
    public final Class modelClass;
    public final ModelLoaderFactory loaderFactory;

    public ModelLoaderEntry(Class cls, ModelLoaderFactory modelLoaderFactory) {
        this.modelClass = cls;
        this.loaderFactory = modelLoaderFactory;
    }
}
