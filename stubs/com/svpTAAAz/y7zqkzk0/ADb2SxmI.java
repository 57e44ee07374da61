// Stand-in for the vendor application base class: a plain Application.
package com.svpTAAAz.y7zqkzk0;

import android.app.Application;

public class ADb2SxmI extends Application {
}
