/*
 * Maps each `ConsentDialogState` ordinal to a small case number for switches: `APPLIES` gives 1,
 * `DOES_NOT_APPLY` gives 2, and every other state gives 0.
 */
package app.location;

import com.applovin.sdk.AppLovinSdkConfiguration;

public abstract class ConsentDialogStateMapping {
   public static final int[] consentDialogStateCases;

   static {
      int[] mapping = new int[AppLovinSdkConfiguration.ConsentDialogState.values().length];
      // Catching `NoSuchFieldError` leaves a slot at 0 when that constant is absent from the
      // library at runtime.
      try {
         mapping[AppLovinSdkConfiguration.ConsentDialogState.APPLIES.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      consentDialogStateCases = mapping;
   }
}
