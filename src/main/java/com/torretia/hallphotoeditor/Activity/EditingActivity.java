/*
 * Lets the user compose a picture inside captureLayout. The layout holds the photo loaded from
 * AppData.imageUri, the frame bitmap from AppData.frameImage, a StickerView for drawable stickers,
 * and a seek bar that applies a color filter to the photo. onClick switches between the frame
 * list, the two sticker sets, the brightness bar and a horizontal flip, hiding the other panels
 * each time, and onBackPressed closes whichever panel is open before leaving. The "next" menu item
 * hides panels and calls saveCapture, which renders captureLayout to a bitmap, trims its
 * transparent border with cropToContent, stores the result in AppData.capturedBitmap and opens
 * FilterActivity. A native banner ad is requested in onCreate and added to its container once it
 * loads.
 */
package com.torretia.hallphotoeditor.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.v;
import com.torretia.hallphotoeditor.Adapter.StickerAdapter;

import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.AppData;
import com.torretia.hallphotoeditor.Utils.ColorFilterUtils;
import com.torretia.hallphotoeditor.Utils.ImageTouchListener;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;

public class EditingActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView frameView;
    RecyclerView frameRecycler;
    private RelativeLayout captureLayout;
    private ImageView selectButton;
    private ImageView photoView;
    private StickerView stickerView;
    private ImageView brightnessButton;
    private ImageView flipButton;
    /**
     * One list serves both sticker sets; onClick swaps its adapter between AppData.stickerIds and
     * AppData.abcStickerIds.
     */
    private RecyclerView stickerRecycler;
    private ImageView abcStickerButton;
    LinearLayout bottomLayout;
    private ImageView stickerButton;
    private SeekBar brightnessSeekBar;
    /**
     * Kept as a field so the load callback can render this same ad object.
     */
    private NativeBannerAd bannerAd;

    /**
     * Type 1 scales y by -1 (vertical mirror), type 2 scales x by -1 (horizontal mirror), and any
     * other type returns null without creating a bitmap. The result is a new bitmap of the same
     * size; for example, with type 2 a pixel at x=0 in a 100-pixel-wide image ends up at x=99.
     * Passing true turns on filtered sampling.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int type) {
        Matrix convert_matrix = new Matrix();
        if (type == 1) {
            convert_matrix.preScale(1.0f, -1.0f);
        } else if (type != 2) {
            return null;
        } else {
            convert_matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), convert_matrix, true);
    }

    /**
     * Flips the sticker lock state instead of setting it, so the result depends on the state left
     * by earlier touches. AppData.capturedBitmap is null when cropToContent finds no visible
     * pixel.
     */
    private void saveCapture() {
        stickerView.setLocked(!stickerView.isLocked());
        captureLayout.setDrawingCacheEnabled(true);
        AppData.capturedBitmap = captureView(captureLayout);
        startActivity(new Intent(this, FilterActivity.class));
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap; createBitmap throws if
     * the width or height is still 0. The result is then trimmed to its non-transparent area.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return cropToContent(bitmap);
    }

    /**
     * The ad unit id comes from a string resource. Only onAdLoaded does any work; a failed load
     * leaves the container empty.
     */
    private void loadBannerAd() {
        bannerAd = new NativeBannerAd(this, getResources().getString(R.string.face_native_banner));
        bannerAd.loadAd(
                bannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Native ad failed to load
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                NativeAdViewAttributes viewAttributes =
                                        new NativeAdViewAttributes()
                                                .setBackgroundColor(Color.BLACK)
                                                .setTitleTextColor(Color.GRAY)
                                                .setDescriptionTextColor(Color.DKGRAY)
                                                .setButtonColor(Color.RED)
                                                .setButtonTextColor(Color.WHITE);

                                // Renders a banner view 100 units high in the colors above and
                                // appends it to native_banner_ad_container.
                                View adView = NativeBannerAdView.render(EditingActivity.this, bannerAd, NativeBannerAdView.Type.HEIGHT_100, viewAttributes);
                                LinearLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                                nativeBannerAdContainer.addView(adView);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Native ad impression
                            }
                        })
                        .build());
    }

    /**
     * Called from FrameAdapter item clicks; constrained mode is set again after each sticker is
     * added.
     */
    public void addDrawableSticker(Drawable drawable) {
        this.stickerView.addSticker(new DrawableSticker(drawable), 16);
        this.stickerView.setConstrained(true);
    }

    /**
     * Each case first hides the other panels, so at most one of frameRecycler, bottomLayout and
     * brightnessSeekBar stays visible after any press.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_Select:

                bottomLayout.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);

                if (frameRecycler.getVisibility() == View.GONE) {
                    frameRecycler.setVisibility(View.VISIBLE);
                } else {
                    frameRecycler.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivSticker:

                // Builds a new adapter on each press, so the list switches between this set and
                // the set shown by iv_abcSticker.
                stickerRecycler.setAdapter(new FrameAdapter(this, AppData.stickerIds));
                stickerButton.setVisibility(View.VISIBLE);

                brightnessSeekBar.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);

                if (bottomLayout.getVisibility() == View.VISIBLE) {
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iv_abcSticker:
                stickerRecycler.setAdapter(new FrameAdapter(this, AppData.abcStickerIds));
                stickerButton.setVisibility(View.VISIBLE);

                brightnessSeekBar.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);

                if (bottomLayout.getVisibility() == View.VISIBLE) {
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ivBraightness:

                bottomLayout.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);

                if (brightnessSeekBar.getVisibility() == View.GONE) {
                    brightnessSeekBar.setVisibility(View.VISIBLE);
                } else {
                    brightnessSeekBar.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ivFlip:
                bottomLayout.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);

                // Mirrors whatever bitmap is shown now, so two presses bring back the original
                // orientation.
                Bitmap img = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                if (img == null) {
                    break;
                }
                photoView.setImageBitmap(flipBitmap(img, 2));
                break;

            default:
                break;
        }

    }

    /**
     * Checks every pixel and tracks the lowest and highest x and y whose alpha (the top byte of
     * the ARGB int) is above zero. It then returns that bounding box as a sub-bitmap. Example: a
     * 10x10 bitmap whose only visible pixels are at (2,3) and (5,7) gives left 2, right 5, top 3
     * and bottom 7, so the crop is 4 wide and 5 high, starting at (2,3). The cost is width times
     * height getPixel calls.
     */
    Bitmap cropToContent(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // The start values lie outside the image, so the first visible pixel sets all four bounds;
        // if none is found, right stays -1 below left and the method returns null.
        int top = height;
        int bottom = -1;
        int left = width;
        int right = -1;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                if (((bmp.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        if (right < left || bottom < top) {
            return null;
        }
        return Bitmap.createBitmap(bmp, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    /**
     * Closes one panel per press, checked in this order: sticker panel, brightness bar, frame
     * list. The activity leaves only when all three are hidden.
     */
    @Override
    public void onBackPressed() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (brightnessSeekBar.getVisibility() == View.VISIBLE) {
            brightnessSeekBar.setVisibility(View.GONE);
        } else if (frameRecycler.getVisibility() == View.VISIBLE) {
            frameRecycler.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Show Banner Ad
        loadBannerAd();

        captureLayout = findViewById(R.id.capture_Main);
        // Changing the existing layout params before the first layout pass takes effect without
        // requesting a new layout.
        captureLayout.getLayoutParams().height = AppData.calculateHeight(this);
        // Every touch on the capture area flips the sticker lock. Returning false leaves the event
        // unconsumed, so other handlers still receive it.
        captureLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                stickerView.setLocked(!stickerView.isLocked());
                return false;
            }
        });

        // The touch listener above reads stickerView only when a touch happens, and by then this
        // assignment has run.
        stickerView = findViewById(R.id.sticker_view);
        stickerView.configDefaultIcons();
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(v.a, "onStickerDeleted");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d(v.a, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(v.a, "onStickerZoomFinished");
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d(v.a, "onStickerClicked");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(v.a, "onStickerDragFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(v.a, "onStickerFlipped");
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d(v.a, "onStickerAdded");
            }
        });
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        selectButton = findViewById(R.id.iv_Select);
        this.frameView = findViewById(R.id.ivFrame);
        photoView = findViewById(R.id.main_collegePhtoo);
        brightnessButton = findViewById(R.id.ivBraightness);
        flipButton = findViewById(R.id.ivFlip);
        brightnessSeekBar = findViewById(R.id.seekbar_bright);
        bottomLayout = findViewById(R.id.ll_bottomview);
        stickerRecycler = findViewById(R.id.recyleview_sticker);
        abcStickerButton = findViewById(R.id.iv_abcSticker);
        stickerButton = findViewById(R.id.ivSticker);

        // The frame bitmap is prepared in AppData before this screen opens.
        this.frameView.setImageBitmap(AppData.frameImage);

        // If loading throws IOException, bitmap stays null and photoView is given no image.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), AppData.imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        photoView.setImageBitmap(bitmap);
        photoView.setOnTouchListener(new ImageTouchListener());

        frameRecycler = findViewById(R.id.frame_recycleview);


        frameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // Both lists scroll horizontally.
        stickerRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        frameRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        // The frame list uses StickerAdapter over AppData.frameResIds, while the sticker lists use
        // the inner FrameAdapter; it starts hidden until iv_Select is pressed.
        frameRecycler.setAdapter(new StickerAdapter(this, AppData.frameResIds));
        frameRecycler.setVisibility(View.GONE);

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each progress change builds a new filter from the raw progress value; the seek
                // bar's range comes from the layout.
                photoView.setColorFilter(ColorFilterUtils.createColorFilter(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        this.selectButton.setOnClickListener(this);
        this.brightnessButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.abcStickerButton.setOnClickListener(this);
        this.flipButton.setOnClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu provides the menu_next item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.next_file, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The up arrow finishes at once and skips the panel closing in onBackPressed. "Next" hides the
     * frame list and the brightness bar, but not the sticker panel, before capturing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.menu_next) {
            this.frameRecycler.setVisibility(View.GONE);
            this.brightnessSeekBar.setVisibility(View.GONE);
            saveCapture();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * An inner class, not a static one, so item clicks can call the activity's addDrawableSticker
     * and getResources. Each cell shows a drawable resource id, and tapping it adds that same
     * drawable as a sticker.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        int[] frameResIds;
        Context context;

        public FrameAdapter(Context context, int[] resIds) {
            this.frameResIds = resIds;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return frameResIds.length;
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            // Glide loads the resource id into the cell's ImageView.
            Glide.with(context).load(frameResIds[position]).into(holder.imageView);

            // The listener is set again on each bind and keeps the position from that bind.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDrawableSticker(getResources().getDrawable(frameResIds[position]));
                }
            });

        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_edit_item, parent, false));
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                imageView = itemView.findViewById(R.id.imageView);
            }

            @Override
            public void onClick(View view) {

            }
        }

    }

}
