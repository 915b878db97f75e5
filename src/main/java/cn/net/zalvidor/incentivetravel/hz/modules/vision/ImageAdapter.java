/*
 * Shows an array of drawable ids as gallery items, one picture per id in array order. getView
 * reuses a row view when it is handed one and only swaps its picture.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.vision;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.net.zalvidor.incentivetravel.hz.R;

/**
 * Thumbnails of the vision gallery: one picture per drawable id, in the order given.
 */
public class ImageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private int[] images;

    public ImageAdapter(Context context, int[] images) {
        this.images = images;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the drawable id itself, boxed as an Integer.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gallery_item, parent, false);
        }
        // There is no view holder: the picture view is looked up on every bind, whether the row is
        // recycled or not.
        ImageView image = (ImageView) convertView.findViewById(R.id.gallery_item_img);
        image.setImageResource(images[position]);
        return convertView;
    }
}
