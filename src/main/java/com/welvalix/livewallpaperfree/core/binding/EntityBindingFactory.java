package com.welvalix.livewallpaperfree.core.binding;

public final class EntityBindingFactory implements dagger.internal.Factory<EntityBindingImpl> {

    private static final EntityBindingFactory INSTANCE = new EntityBindingFactory();

    /**
     * One shared factory, but each get() call builds a new instance.
     */
    public static EntityBindingFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final EntityBindingImpl get() {
        return new EntityBindingImpl();
    }

}
