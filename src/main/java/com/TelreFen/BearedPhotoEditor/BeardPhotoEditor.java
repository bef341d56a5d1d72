/*
 * Application subclass that, when the process starts, lists the asset folders "0" through "6" once
 * and keeps the results in public fields that other code can read. The file names from folders 0
 * to 5 become lists gathered in listarray, while the first six files of folder 6 are decoded into
 * Drawables and stored in drawablearray. It then sets the calligraphy library's default font,
 * empties Glide's memory cache on the main thread and starts a background thread that empties
 * Glide's disk cache.
 */
package com.TelreFen.BearedPhotoEditor;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class BeardPhotoEditor extends Application {

    /**
     * Static copy of the application context, set in onCreate, so code without its own Context can
     * reach resources and assets.
     */
    public static Context context;
    public ArrayList<String> listImages1;
    public ArrayList<String> listImages2;
    public ArrayList<String> listImages3;
    public ArrayList<String> listImages4;
    public ArrayList<String> listImages5;
    public ArrayList<String> listImages6;
    public ArrayList<String> listImages7;

    /**
     * Six slots, one per file read from asset folder 6; they are filled in order and then copied
     * into drawablearray.
     */
    Drawable[] drawable = new Drawable[6];

    /**
     * Index i holds the file names of asset folder i, for i from 0 to 5; the names from folder 6
     * are kept apart in listImages7.
     */
    public ArrayList<ArrayList<String>> listarray;
    public ArrayList<Drawable> drawablearray;



    @Override
    public void onCreate() {
        super.onCreate();

        listarray = new ArrayList<>();
        drawablearray = new ArrayList<>();

        context = getApplicationContext();


        try {
            String[] filelist;
            String[] filelist1;
            String[] filelist2;
            String[] filelist3;
            String[] filelist4;
            String[] filelist5;
            String[] filelist6;

            // AssetManager.list returns names relative to the folder, so callers must prefix
            // "folder/" before opening one of them.
            filelist = getAssets().list("0");
            filelist1 = getAssets().list("1");
            filelist2 = getAssets().list("2");
            filelist3 = getAssets().list("3");
            filelist4 = getAssets().list("4");
            filelist5 = getAssets().list("5");
            filelist6 = getAssets().list("6");


            listImages1 = new ArrayList<String>(Arrays.asList(filelist));
            listImages2 = new ArrayList<String>(Arrays.asList(filelist1));
            listImages3 = new ArrayList<String>(Arrays.asList(filelist2));
            listImages4 = new ArrayList<String>(Arrays.asList(filelist3));
            listImages5 = new ArrayList<String>(Arrays.asList(filelist4));
            listImages6 = new ArrayList<String>(Arrays.asList(filelist5));
            listImages7 = new ArrayList<String>(Arrays.asList(filelist6));


            // Only six lists are added, so listarray has indices 0 to 5 and folder 6 never appears
            // in it.
            listarray.add(listImages1);
            listarray.add(listImages2);
            listarray.add(listImages3);
            listarray.add(listImages4);
            listarray.add(listImages5);
            listarray.add(listImages6);



        } catch (IOException e) {
            e.printStackTrace();
        }

        try{

            // Assumes folder 6 holds at least six files; with fewer, or with listImages7 still
            // null after a failed listing, this throws and the catch below leaves drawablearray
            // empty.
            InputStream ims = getAssets().open("6/"+listImages7.get(0));
            InputStream ims1 = getAssets().open("6/"+listImages7.get(1));
            InputStream ims2 = getAssets().open("6/"+listImages7.get(2));
            InputStream ims3 = getAssets().open("6/"+listImages7.get(3));
            InputStream ims4 = getAssets().open("6/"+listImages7.get(4));
            InputStream ims5 = getAssets().open("6/"+listImages7.get(5));


            drawable[0] = Drawable.createFromStream(ims, null);
            drawable[1] = Drawable.createFromStream(ims1, null);
            drawable[2] = Drawable.createFromStream(ims2, null);
            drawable[3] = Drawable.createFromStream(ims3, null);
            drawable[4] = Drawable.createFromStream(ims4, null);
            drawable[5] = Drawable.createFromStream(ims5, null);
            ims.close();
            ims1.close();
            ims2.close();
            ims3.close();
            ims4.close();
            ims5.close();


            // This runs only after all six decodes succeed, so the list ends with either zero or
            // six entries.
            for (int i=0;i<6;i++) {
                drawablearray.add(drawable[i]);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }


        // Sets the default font asset and the custom attribute (R.attr.fontPath) that the
        // calligraphy library reads for per-view fonts.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HelveticaNeueLTStd-Lt.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Glide requires clearMemory to run on the main thread, which is where onCreate runs.
        Glide.get(this).clearMemory();

        // Glide requires clearDiskCache to run off the main thread, so the runnable below gets its
        // own thread.
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        public void run() {
            Glide.get(BeardPhotoEditor.this).clearDiskCache();
        }
    };
}
