/*
 * Returns the shared LogHelper.Holder.instance each time this Kotlin Function0 is invoked.
 */
package com.brinerex.analytics;

import kotlin.jvm.functions.Function0;

public final class LogHelperProvider implements Function0 {
   @Override
   public final Object invoke() {
      return LogHelper.Holder.instance;
   }
}
