package loader;

/** Builds a model loader, using the registry for the loaders it hands over to. */
public interface LoaderFactory {
    ModelLoader createLoader(LoaderRegistry multiFactory);
}
