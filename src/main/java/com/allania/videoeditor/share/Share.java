/*
 * Holds one process-wide list of photo files, shared through a static reference.
 */
package com.allania.videoeditor.share;

import java.io.File;
import java.util.ArrayList;

public class Share {

    public static ArrayList<File> al_my_photos_photo = new ArrayList<>();
}
