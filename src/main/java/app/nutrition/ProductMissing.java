package app.nutrition;

import app.card.AnalysisResult;

/** The photo was analysed but no food was found in it; it still counts as a scan. */
public final class ProductMissing extends AnalysisResult {
    public static final ProductMissing INSTANCE = new ProductMissing();

    private ProductMissing() {
    }
}
