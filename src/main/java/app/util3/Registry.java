package app.util3;

import yg.s0_2;

public interface Registry {

    /**
     * Implicitly public static final; computed once when the interface is first initialised.
     */
    Store2 instance = createInstance();

    interface PairMatcher {

        boolean matches(s0_2 path, s0_2 entryState);
    }

    static Store2 createInstance() {

        // Fails early if the singleton has not been initialised.
        Singletons.singleton.getClass();
        return Singletons.Holder.store;
    }
}
