package com.ur.program.internal;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Class containing some somehow grouped icons.
 */
public final class ProgramImageResource {

    /**
     * This must stay declared above the static block. Static initializers run in text order, so if
     * it were moved below, the block would see the default false and preload from the other
     * directory.
     */
    private static boolean isG5 = true;

    //prefigure ImageResource
    static {
        // Loads every icon once during class initialization. After that, each accessor below hits
        // the cache and returns the same Icon instance on every call.
        if (isG5) {
           tryGetImage("switchOn.png");
           tryGetImage("rename.png");
           tryGetImage("program-search-exit.png");
           tryGetImage("save_small_hover.png");
           tryGetImage("destacking.png");
           tryGetImage("program_small_hover.png");
           tryGetImage("swipe_left.png");
           tryGetImage("stacking.png");
           tryGetImage("link_icon.png");
           tryGetImage("program_tree.png");
           tryGetImage("swipe_right.png");
           tryGetImage("question_mark.png");
           tryGetImage("switchOff.png");
           tryGetImage("save_small.png");
           tryGetImage("program-search.png");
           tryGetImage("program_small.png");
           tryGetImage("force_point.png");
           tryGetImage("arrow_next_search.png");
           tryGetImage("arrow_previous_search.png");
           tryGetImage("node_list.png");
           tryGetImage("force_simple.png");
           tryGetImage("force_motion.png");
        }
    }

    private ProgramImageResource() {
        //prevent instantiation
    }

    /**
     * Picks the image directory depending on whether G5 images are used.
     * @param name the image name
     * @return the icon
     */
    private static Icon tryGetImage(String name) {
        // The flag is checked on every call, but only the first call for a name reaches the
        // loader. Later calls get the cached icon, whatever the flag is by then.
        if(isG5) {
            // The directory is joined to the name as is, so it must end in '/'. The leading '/'
            // makes Class.getResource resolve the path from the class-path root.
            return ImageLoader.getIconImage("/images/", name);
        } else {
            return ImageLoader.getIconImage("<g3ImagesDir>", name);
        }
    }

    @Key("switchOn.png")
    public static Icon switchOn(){ 
       return tryGetImage("switchOn.png");
    }
        

    @Key("rename.png")
    public static Icon rename(){ 
       return tryGetImage("rename.png");
    }
        

    @Key("program-search-exit.png")
    public static Icon programSearchExit(){ 
       return tryGetImage("program-search-exit.png");
    }
        

    @Key("save_small_hover.png")
    public static Icon saveSmallHover(){ 
       return tryGetImage("save_small_hover.png");
    }
        

    @Key("destacking.png")
    public static Icon destacking(){ 
       return tryGetImage("destacking.png");
    }
        

    @Key("program_small_hover.png")
    public static Icon programSmallHover(){ 
       return tryGetImage("program_small_hover.png");
    }
        

    @Key("swipe_left.png")
    public static Icon swipeLeft(){ 
       return tryGetImage("swipe_left.png");
    }
        

    @Key("stacking.png")
    public static Icon stacking(){ 
       return tryGetImage("stacking.png");
    }
        

    @Key("link_icon.png")
    public static Icon linkIcon(){ 
       return tryGetImage("link_icon.png");
    }
        

    @Key("program_tree.png")
    public static Icon programTree(){ 
       return tryGetImage("program_tree.png");
    }
        

    @Key("swipe_right.png")
    public static Icon swipeRight(){ 
       return tryGetImage("swipe_right.png");
    }
        

    @Key("question_mark.png")
    public static Icon questionMark(){ 
       return tryGetImage("question_mark.png");
    }
        

    @Key("switchOff.png")
    public static Icon switchOff(){ 
       return tryGetImage("switchOff.png");
    }
        

    @Key("save_small.png")
    public static Icon saveSmall(){ 
       return tryGetImage("save_small.png");
    }
        

    @Key("program-search.png")
    public static Icon programSearch(){ 
       return tryGetImage("program-search.png");
    }
        

    @Key("program_small.png")
    public static Icon programSmall(){ 
       return tryGetImage("program_small.png");
    }
        

    @Key("force_point.png")
    public static Icon forcePoint(){ 
       return tryGetImage("force_point.png");
    }
        

    @Key("arrow_next_search.png")
    public static Icon arrowNextSearch(){ 
       return tryGetImage("arrow_next_search.png");
    }
        

    @Key("arrow_previous_search.png")
    public static Icon arrowPreviousSearch(){ 
       return tryGetImage("arrow_previous_search.png");
    }
        

    @Key("node_list.png")
    public static Icon nodeList(){ 
       return tryGetImage("node_list.png");
    }
        

    @Key("force_simple.png")
    public static Icon forceSimple(){ 
       return tryGetImage("force_simple.png");
    }
        

    @Key("force_motion.png")
    public static Icon forceMotion(){ 
       return tryGetImage("force_motion.png");
    }
        

    
    /**
     * Convenience method to translate an icon obtained from this class to the URL of its resource
     * @param imageResource an icon created by this class
     * @return the URL of the image resource
     */
    public static URL asResource(final Icon imageResource) {
        // Only ImageIcon instances are accepted; any other Icon type throws ClassCastException.
        // For icons from this class, the description is the full path they were loaded from, e.g.
        // "/images/rename.png", and it is resolved again here. getResource returns null if that
        // path does not resolve.
        return ProgramImageResource.class.getResource(((ImageIcon)imageResource).getDescription());
    }


    /**
     * Abstraction for loading images. Will try to load images either as class loader bundle
     * resource or as file.
     *
     */
    private final static class ImageLoader {

        /**
         * Keyed by file name alone, e.g. "rename.png". The directory passed with the first request
         * for a name decides what is stored for it.
         */
        private static final HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();

        /**
         * Loads the image specified by the given path and resource. If loading the image fails as
         * resource it is attempted to load it from the file system.
         * @param path The path to the resource
         * @param resource the image name
         * @return the cached icon, whose image is <code>null</code> if it could not be loaded
         */
        static Icon getIconImage(final String path, final String resource) {
            // Each name is loaded only once; every later request returns the stored instance.
            if(!cachedIconResources.containsKey(resource)) {
                final String resourcePath = path+resource;
                cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
            }
            return cachedIconResources.get(resource);
        }

        private static BufferedImage tryToLoadImage(final String resource) {
            try {
                // The same string is tried first as a class-path resource and, after an
                // IOException or when no such resource exists, as a file-system path. ImageIO.read
                // returns null when no installed reader handles the format.
                return ImageIO.read(ImageLoader.class.getResource(resource));
            } catch (final IOException | IllegalArgumentException e1) {
                Log.warning("Failed to load image as bundle resource", e1); //$NON-NLS-1$
                try {
                    return ImageIO.read(new File(resource));
                } catch (final IOException e2) {
                    Log.warning("Failed to load image as file '"+resource+"'.", e2); //$NON-NLS-1$ //$NON-NLS-2$
                }
                return null;
            }
        }

        private static class ImageIconWrapper extends ImageIcon{
            private final String name;
            private final String fullName;

            ImageIconWrapper(final String fullPathToResource, final BufferedImage image) {
                // An image that could not be loaded leaves the icon empty.
                if (image != null) {
                    setImage(image);
                }
                // Keeps only the text after the last '/': "/images/rename.png" gives "rename.png".
                // With no '/', lastIndexOf gives -1, so the whole string is kept.
                this.name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/')+1);
                this.fullName = fullPathToResource;
            }

            /**
             * Returns the full path rather than the file name, because asResource resolves this
             * value as a resource.
             */
            @Override
            public String getDescription() {
                return fullName;
            }

            @Override
            public String toString() {
                return "ImageIcon '"+name+"'"; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

}
