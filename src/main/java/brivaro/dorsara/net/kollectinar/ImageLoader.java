/*
 * Thin helpers over Fresco's image pipeline. Two methods build an ImageRequest from a URL string
 * and hand it to a SimpleDraweeView; the third fetches a decoded image directly and reports it to
 * a caller-supplied subscriber. All three return silently when the URL is empty or a required
 * argument is null.
 */
package brivaro.dorsara.net.kollectinar;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;

public class ImageLoader {
    /**
     * Fetched when the class is first loaded, so Fresco must be initialized before any method here
     * is used.
     */
    private static ImagePipeline pipeline = Fresco.getImagePipeline();
    /**
     * Threads on which prefetch results are delivered, so subscriber callbacks run off the main
     * thread.
     */
    private static Executor executor = Executors.newCachedThreadPool();

    public static void loadImage(String url, SimpleDraweeView targetImageView, ResizeOptions resizeOptions) {
        if (targetImageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Without resize options the request carries no target decode size.
        if (resizeOptions != null) {
            imageRequestBuilder.setResizeOptions(resizeOptions);
        }
        targetImageView.setImageRequest(imageRequestBuilder.build());
    }

    public static void prefetchImage(Context context, String url, DataSubscriber<CloseableReference<CloseableImage>> dataSubscriber) {
        if (context == null || dataSubscriber == null || TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Progressive rendering lets a progressive JPEG report intermediate results before the
        // full image arrives.
        imageRequestBuilder.setProgressiveRenderingEnabled(true);
        ImageRequest imageRequest = imageRequestBuilder.build();

        pipeline.fetchDecodedImage(imageRequest, context).subscribe(dataSubscriber, executor);
    }

    public static void loadImageToViewSize(String url, SimpleDraweeView targetImageView) {
        if (targetImageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));

        // A view not yet laid out reports 0 width or height and gets no resize; a 300x200 view
        // gets ResizeOptions(300, 200).
        if (targetImageView.getWidth() > 0 && targetImageView.getHeight() > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(targetImageView.getWidth(), targetImageView.getHeight()));
        }

        targetImageView.setImageRequest(imageRequestBuilder.build());
    }
}
