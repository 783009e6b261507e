package com.brinerex.analytics;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Each invoke returns whatever LogHelper.Holder.instance holds at the time of the call.
 */
public final class LogHelperProvider implements Function0 {
   @Override
   public final Object invoke() {
      // The returned value comes from LogHelper.Holder.instance, not from this delegate.
      Lazy instanceDelegate = LogHelper.Companion.getInstanceLazy();
      return LogHelper.Holder.instance;
   }
}
