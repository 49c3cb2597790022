/*
 * Holds the targeting and format settings of a native ad request and hands them out through
 * NativeAdRequestInfo. The constructor sorts the incoming string list: entries starting with
 * "custom:" become boolean entries in the custom targeting map, and every other entry is kept as a
 * plain string that hasSixTag and hasThreeTag search. buildOptions turns the stored
 * AdOptionsParcel into NativeOptions and copies a different set of fields for each parcel version.
 * Getters return the stored objects themselves, not copies.
 */
package unnamed;

import android.location.Location;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdRequestParams implements NativeAdRequestInfo {
  private final Map customTargeting;
  private final List contentUrls;
  private final Date birthday;
  private final int gender;
  private final Set keywords;
  private final Location location;
  private final boolean testDevice;
  private final int tagForChildDirected;
  private final AdOptionsParcel requestConfig;
  private final boolean manualImpressions;

  public AdRequestParams(Date birthday, int gender, Set keywords, Location location, boolean testDevice, int tagForChildDirected, AdOptionsParcel requestConfig, List contentUrls, boolean manualImpressions, int orientation, String adInfoJson) {
    this.birthday = birthday;
    this.gender = gender;
    this.keywords = keywords;
    this.location = location;
    this.testDevice = testDevice;
    this.tagForChildDirected = tagForChildDirected;
    this.requestConfig = requestConfig;
    this.manualImpressions = manualImpressions;
    // Both collections are created here even when the argument is null, so a null list leaves them
    // empty and hasSixTag and hasThreeTag return false instead of throwing.
    this.contentUrls = new ArrayList();
    customTargeting = new HashMap();
    if (contentUrls != null) {
      Iterator it = contentUrls.iterator();
      while (it.hasNext()) {
        String key = ((String) it.next());
        // Entries of the form "custom:<name>:true|false" become boolean targeting values
        if (key.startsWith("custom:")) {
          // The limit of 3 keeps any further colons in the value: "custom:a:b:true" gives [custom,
          // a, b:true], which is neither true nor false and is dropped, and "custom:a" gives only
          // two parts and is dropped too.
          String[] parts = key.split(":", 3);
          if (parts.length == 3) {
            if ("true".equals(parts[2])) {
              // A later entry for the same name overwrites an earlier one, so "custom:k:true"
              // followed by "custom:k:false" leaves k mapped to FALSE.
              customTargeting.put(parts[1], Boolean.TRUE);
            } else if ("false".equals(parts[2])) {
              customTargeting.put(parts[1], Boolean.FALSE);
            }
          }
        } else {
          this.contentUrls.add(key);
        }
      }
    }
  }

  
  @Override 
  public final NativeRequestOptions getRequestConfig() {
    return AdOptionsParcel.toRequestOptions(requestConfig);
  }

  
  @Override 
  public final int getTagForChildDirected() {
    return tagForChildDirected;
  }

  
  @Override 
  public final boolean hasSixTag() {
    // This is an exact match against a whole entry, not a substring search, and custom entries
    // never reach this list.
    return contentUrls.contains("6");
  }

  
  @Override 
  public final boolean hasManualImpressions() {
    return manualImpressions;
  }

  
  @Override 
  public final boolean isTestDevice() {
    return testDevice;
  }

  
  @Override 
  public final Set getKeywords() {
    return keywords;
  }

  
  @Override 
  public final NativeOptions buildOptions() {
    Parcelable.Creator<AdOptionsParcel> creator = AdOptionsParcel.CREATOR;
    NativeOptions.Builder builder = new NativeOptions.Builder();
    AdOptionsParcel requestConfig = this.requestConfig;
    // Without a config, the builder's defaults are returned unchanged.
    if (requestConfig == null) {
      return builder.build();
    }
    int publisherProvidedId = requestConfig.version;
    // Version 4 sets mute and aspect ratio, then falls through to video options and the shared
    // block at the end. Version 3 starts at video options, and version 2 goes straight to the
    // shared block. Any other version, for example 1, copies only three fields and never sets the
    // AdChoices placement.
    if (publisherProvidedId != 2) {
      if (publisherProvidedId != 3) {
        if (publisherProvidedId != 4) {
          builder.setReturnUrlsOnly(requestConfig.returnUrlsOnly);
          builder.setImageOrientation(requestConfig.imageOrientation);
          builder.setRequestMultipleImages(requestConfig.requestMultipleImages);
          return builder.build();
        }
        builder.setCustomMuteThisAd(requestConfig.customMuteThisAd);
        builder.setMediaAspectRatio(requestConfig.mediaAspectRatio);
      }
      VideoOptionsParcel videoOptions = requestConfig.videoOptions;
      if (videoOptions != null) {
        builder.setVideoOptions(new VideoSettings(videoOptions));
      }
    }
    builder.setAdChoicesPlacement(requestConfig.adChoicesPlacement);
    builder.setReturnUrlsOnly(requestConfig.returnUrlsOnly);
    builder.setImageOrientation(requestConfig.imageOrientation);
    builder.setRequestMultipleImages(requestConfig.requestMultipleImages);
    return builder.build();
  }

  
  @Override 
  public final Map getCustomTargeting() {
    return customTargeting;
  }

  
  @Override 
  public final boolean hasThreeTag() {
    return contentUrls.contains("3");
  }

  
}
