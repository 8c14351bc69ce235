/*
 * Pairs the parsed item list with the model name as one AnalysisResult; equality and hashing
 * combine both fields, items first.
 */
package app.nutrition;

import app.card.AnalysisResult;

import java.util.ArrayList;

// Successful result carrying the parsed items and the model name.
public final class ItemsResult extends AnalysisResult {
    public final ArrayList items;
    public final String model;

    public ItemsResult(ArrayList items, String model) {
        this.items = items;
        this.model = model;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ItemsResult)) return false;
        ItemsResult other = (ItemsResult) object;
        // Lists compare element by element, so equal results need the same items in the same order
        // and the same model name.
        if (!this.items.equals(other.items)) return false;
        if (!this.model.equals(other.model)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = items.hashCode() * 31;
        return model.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Ok(items=" + items + ", model=" + model + ")";
    }
}
