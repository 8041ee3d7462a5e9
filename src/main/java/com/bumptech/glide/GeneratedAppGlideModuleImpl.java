package com.bumptech.glide;

import android.content.Context;

import com.evdalin.partner.compoment.AppGlideModule;

/** What Glide's annotation processor writes for the app's @GlideModule (no processor runs here); Glide loads it by name. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final AppGlideModule module = new AppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {}

    @Override
    public void applyOptions(Context context, GlideBuilder builder) { module.applyOptions(context, builder); }

    @Override
    public boolean isManifestParsingEnabled() { return module.isManifestParsingEnabled(); }
}
