// Stand-in for the Mintegral ad SDK: the file provider it asks the app to declare (its loader checks it; nothing calls that check).
package com.mintegral.msdk.base.utils;

import androidx.core.content.FileProvider;

public class MTGFileProvider extends FileProvider {
}
