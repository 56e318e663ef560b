/*
 * Supplies CheckVinUseCase instances: create returns one shared factory kept in a lazily loaded
 * holder class, while get and newInstance construct a new use case on every call.
 */
package net.bratavia.laserappraiser.shared.usecase;

import dagger.internal.Factory;

public final class CheckVinUseCase_Factory implements Factory<CheckVinUseCase> {
    @Override
    public CheckVinUseCase get() {
        return newInstance();
    }

    public static CheckVinUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CheckVinUseCase newInstance() {
        return new CheckVinUseCase();
    }

    private static final class InstanceHolder {
        private static final CheckVinUseCase_Factory INSTANCE = new CheckVinUseCase_Factory();
    }
}
