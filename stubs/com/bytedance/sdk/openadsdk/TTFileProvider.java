// Stand-in for the Pangle ad SDK: the file provider it asks the app to declare (its loader checks it; nothing calls that check).
package com.bytedance.sdk.openadsdk;

import androidx.core.content.FileProvider;

public class TTFileProvider extends FileProvider {
}
