package app.util3;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface Registry {

    /**
     * Implicitly public static final; computed once when the interface is first initialised.
     */
    Store2 instance = createInstance();

    interface PairMatcher {

        boolean matches(TypeConstructor path, TypeConstructor entryState);
    }

    static Store2 createInstance() {

        // Fails early if the singleton has not been initialised.
        Singletons.singleton.getClass();
        return Singletons.Holder.store;
    }
}
