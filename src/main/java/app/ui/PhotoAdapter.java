package app.ui;

import ad.x_2;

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

import md.l_2;

import nd.k_2;

public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final List<Photo> photos;

  private l_2<? super Photo, x_2> onPhotoClick;

  private static final class PhotoViewHolder extends RecyclerView.ViewHolder {
     private View view;
     private final ImageView imageView;

      public PhotoViewHolder(View view) {
      super(view);
      k_2.e(view, "view");
      this.view = view;
      View findViewById = view.findViewById(R.id.imgPhoto);
      k_2.d(findViewById, "view.findViewById(R.id.imgPhoto)");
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
      k_2.e(photos, "photos");
    this.photos = photos;
  }

  @SuppressWarnings("unchecked")
  public final l_2<Photo, x_2> getOnPhotoClick() {
      return (l_2<Photo, x_2>) this.onPhotoClick;
  }

  public final void setOnPhotoClick(l_2<? super Photo, x_2> block) {
    onPhotoClick = block;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      k_2.e(parent, "parent");
      View view =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);
      k_2.d(view, "view");
      return new PhotoViewHolder(view);
  }

  @Override public int getItemCount() {
    return photos.size();
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      k_2.e(holder, "holder");
      PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
    Glide.with(viewHolder.getView().getContext())
        .load(photos.get(position).getUri()).into(viewHolder.getImageView());
    ViewExtKt.setOnSafeClickListener(
        viewHolder.getView(), new l_2<View, x_2>() {
          @Override public x_2 b(View it) {
            k_2.e(it, "it");
            l_2<? super Photo, x_2> listener = getOnPhotoClick();
            if (listener != null) {
              listener.b(photos.get(position));
            }
            return x_2.a;
          }
        });
  }
}
