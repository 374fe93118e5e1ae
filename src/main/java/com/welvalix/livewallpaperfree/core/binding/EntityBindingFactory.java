package com.welvalix.livewallpaperfree.core.binding;

public final class EntityBindingFactory implements dagger.a.b_2<EntityBindingImpl> {

    private static final EntityBindingFactory INSTANCE = new EntityBindingFactory();

    /**
     * One shared factory, but each b() call builds a new instance.
     */
    public static EntityBindingFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final EntityBindingImpl b() {
        return new EntityBindingImpl();
    }

}
