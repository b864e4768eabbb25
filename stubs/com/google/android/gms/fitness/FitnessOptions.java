// Stand-in for Google Fit's FitnessOptions (play-services-fitness is not served): it only holds the
// data types that the app asks access for. No Fit service is reached.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

import java.util.LinkedHashSet;
import java.util.Set;

public class FitnessOptions {
    private final Set<DataType> dataTypes;

    private FitnessOptions(Set<DataType> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Set<DataType> getDataTypes() {
        return dataTypes;
    }

    public static class Builder {
        private final Set<DataType> dataTypes = new LinkedHashSet<>();

        public Builder addDataType(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(dataTypes);
        }
    }
}
