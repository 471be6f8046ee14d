/*
 * RecyclerView adapter that shows each Photo's URI in an item_photo row, loading the image with
 * Glide and sending row clicks to an optional callback. onCreateViewHolder inflates a row and
 * caches its image view; onBindViewHolder loads the image for the position and installs a click
 * listener. That listener reads the current callback when the click happens, so the callback may
 * be set or replaced after binding.
 */
package app.ui;

import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewExtKt;

import com.bumptech.glide.Glide;
import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.data.model.Photo;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Kept by reference, not copied: getItemCount and click handling read the caller's list as it
   * stands at that moment.
   */
  private final List<Photo> photos;

  /**
   * Null means clicks are ignored.
   */
  private Function1<? super Photo, Unit> onPhotoClick;

  private static final class PhotoViewHolder extends RecyclerView.ViewHolder {
     private View view;
     private final ImageView imageView;

      public PhotoViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      View findViewById = view.findViewById(R.id.imgPhoto);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.imgPhoto)");
      this.imageView = (ImageView) findViewById;
    }


      public final ImageView getImageView() {
          return this.imageView;
      }

      public final View getView() {
          return this.view;
      }
  }

  public PhotoAdapter(List<Photo> photos) {
    super();
      Intrinsics.checkNotNullParameter(photos, "photos");
    this.photos = photos;
  }

  @SuppressWarnings("unchecked")
  public final Function1<Photo, Unit> getOnPhotoClick() {
      return (Function1<Photo, Unit>) this.onPhotoClick;
  }

  public final void setOnPhotoClick(Function1<? super Photo, Unit> block) {
    onPhotoClick = block;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new PhotoViewHolder(view);
  }

  @Override public int getItemCount() {
    return photos.size();
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Safe only because onCreateViewHolder always returns PhotoViewHolder.
      PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
    Glide.with(viewHolder.getView().getContext())
        .load(photos.get(position).getUri()).into(viewHolder.getImageView());
    // A new listener replaces the old one on each bind, and the position it uses is the one
    // captured when the row was bound.
    ViewExtKt.setOnSafeClickListener(
        viewHolder.getView(), new Function1<View, Unit>() {
          @Override public Unit invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Function1<? super Photo, Unit> listener = getOnPhotoClick();
            if (listener != null) {
              listener.invoke(photos.get(position));
            }
            return Unit.INSTANCE;
          }
        });
  }
}
