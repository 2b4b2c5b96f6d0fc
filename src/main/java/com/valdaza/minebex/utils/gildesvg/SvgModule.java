/*
 * Glide app module that lets Glide load IxmeFenModel sources as SVG. Each model is fetched as an
 * InputStream, parsed into an AndroidSVG SVG, and transcoded into a PictureDrawable.
 */
package com.valdaza.minebex.utils.gildesvg;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import com.caverock.androidsvg.SVG;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import app.ixmefen.IxmeFenModel;
import app.ixmefen.SvgDecoder;

import svg.StreamSvgDecoder;
import svg.SvgDrawableTranscoder;

@GlideModule
public class SvgModule extends AppGlideModule {
    /**
     * The three registrations chain IxmeFenModel to InputStream, InputStream to SVG, and SVG
     * to PictureDrawable.
     */
    @Override
    public final void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // This transcoder lets a request ask for PictureDrawable as its result type when the
        // decoded resource is an SVG.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // append adds these components after any Glide already holds for the same types, so any
        // existing components for those types are tried first.
        registry.append(InputStream.class, SVG.class, new StreamSvgDecoder());
        registry.append(IxmeFenModel.class, InputStream.class, new SvgDecoder.SvgDecoderFactory());
    }
}
