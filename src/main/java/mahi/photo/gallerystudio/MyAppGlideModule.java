/*
 * Empty app-level Glide module whose annotation enables Glide's generated API.
 */
package mahi.photo.gallerystudio;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

}
