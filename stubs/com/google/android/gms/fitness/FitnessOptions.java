// Stand-in for Google Fit's FitnessOptions (play-services-fitness is not served): the app asks access
// for data types through its builder. No Fit service is reached.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

public class FitnessOptions {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder addDataType(DataType dataType) {
            // Ignores the type; the built options hold nothing.
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions();
        }
    }
}
