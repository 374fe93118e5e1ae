/*
 * Every hook Glide calls at startup (options, component registration, manifest parsing) is
 * forwarded unchanged to one GlideConfigModule made in the constructor. The class adds only two
 * answers of its own: no module class is excluded, and request managers come from the app's own
 * factory, so Glide.with hands back ImageRequestManager objects.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.welvalix.livewallpaperfree.util.GlideConfigModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would emit for GlideConfigModule: Glide finds this class by
 * name, applies the module's options and makes its request managers through
 * GeneratedRequestManagerFactory.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance for the life of this object, so any state GlideConfigModule keeps is seen by
     * all three forwarded calls.
     */
    private final GlideConfigModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlideConfigModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set: no module Glide finds is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory per call; it keeps no state, so separate instances behave the same.
        return new GeneratedRequestManagerFactory();
    }
}
