package com.valdaza.minebex.utils.gildesvg;

import N.a_2;

import V.g_2;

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

public class SvgModule extends a_2 {
    /**
     * The three registrations chain IxmeFenModel to InputStream, InputStream to g_2, and g_2
     * to PictureDrawable.
     */
    @Override
    public final void a(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.i(g_2.class, PictureDrawable.class, new SvgDrawableTranscoder());
        registry.d(new StreamSvgDecoder(), InputStream.class, g_2.class, "legacy_append");
        registry.a(IxmeFenModel.class, InputStream.class, new SvgDecoder.SvgDecoderFactory());
    }
}
