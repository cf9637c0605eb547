package com.jalvolia.mobilebase.common.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import com.braze.enums.BrazeViewBounds
import com.braze.images.IBrazeImageLoader
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalvolia.libraries.logging.DkLog

/**
 * Braze image loader backed by Glide: in-app message and card images are loaded into their views,
 * push and in-app bitmaps are fetched synchronously (Braze calls those off the main thread).
 * While Braze is offline, only images already in Glide's cache are used.
 */
class GlideBrazeImageLoader : IBrazeImageLoader {

    private var requestOptions = RequestOptions()

    override fun renderUrlIntoInAppMessageView(
        context: Context,
        inAppMessage: IInAppMessage,
        imageUrl: String,
        imageView: ImageView,
        viewBounds: BrazeViewBounds?,
    ) {
        renderUrlIntoView(context, imageUrl, imageView)
    }

    override fun renderUrlIntoCardView(
        context: Context,
        card: Card,
        imageUrl: String,
        imageView: ImageView,
        viewBounds: BrazeViewBounds?,
    ) {
        renderUrlIntoView(context, imageUrl, imageView)
    }

    override fun getPushBitmapFromUrl(
        context: Context,
        extras: Bundle?,
        imageUrl: String,
        viewBounds: BrazeViewBounds?,
    ): Bitmap? = getBitmapFromUrl(context, imageUrl)

    override fun getInAppMessageBitmapFromUrl(
        context: Context,
        inAppMessage: IInAppMessage,
        imageUrl: String,
        viewBounds: BrazeViewBounds?,
    ): Bitmap? = getBitmapFromUrl(context, imageUrl)

    override fun setOffline(isOffline: Boolean) {
        requestOptions = requestOptions.onlyRetrieveFromCache(isOffline)
    }

    private fun renderUrlIntoView(context: Context, imageUrl: String, imageView: ImageView) {
        Glide.with(context)
            .load(imageUrl)
            .apply(requestOptions)
            .into(imageView)
    }

    /**
     * Blocks until Glide has the bitmap; returns null when it cannot be loaded.
     */
    private fun getBitmapFromUrl(context: Context, imageUrl: String): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(imageUrl)
                .submit()
                .get()
        } catch (e: Exception) {
            DkLog.e(TAG, "Failed to load bitmap from $imageUrl", e)
            null
        }
    }

    companion object {
        private const val TAG = "GlideBrazeImageLoader"
    }
}
