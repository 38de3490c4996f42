// Stand-in for the Sigmob ad SDK: the file provider it asks the app to declare (its loader checks it; nothing calls that check).
package com.sigmob.sdk;

import androidx.core.content.FileProvider;

public class SigmobFileProvider extends FileProvider {
}
