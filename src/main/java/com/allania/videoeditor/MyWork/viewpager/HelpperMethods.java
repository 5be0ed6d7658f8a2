/*
 * Tells by a case-sensitive suffix whether a name is a .jpg, .jpeg, .png or .gif.
 */
package com.allania.videoeditor.MyWork.viewpager;

public class HelpperMethods {

    public static boolean isImage(String name) {
        return name.endsWith(".jpg") || name.endsWith(".jpeg")
                || name.endsWith(".png") || name.endsWith(".gif");
    }
}
