/*
 * A Glide RequestManager that makes every as() call return an ImageRequestBuilder and keeps its
 * options as ImageRequestOptions. setRequestOptions passes ImageRequestOptions through unchanged.
 * Any other RequestOptions is first copied into a new ImageRequestOptions through applyOptions,
 * which keeps the stored options of that type.
 */
package com.welvalix.livewallpaperfree.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public final void setRequestOptions(@NonNull RequestOptions options) {
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(
                    new ImageRequestOptions().applyOptions(options)
            );
        }
    }
}
