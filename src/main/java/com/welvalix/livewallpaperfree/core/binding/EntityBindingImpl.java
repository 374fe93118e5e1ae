/*
 * EntityBinding implementation with no members; its package-private constructor is reached through
 * EntityBindingFactory.
 */
package com.welvalix.livewallpaperfree.core.binding;

public final class EntityBindingImpl implements EntityBinding {

    EntityBindingImpl() {
    }

}
