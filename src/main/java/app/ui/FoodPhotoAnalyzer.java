package app.ui;

import app.card.AnalysisResult;
import app.card.ResultMapper;
import app.card.ScanClient;

import app.nutrition.Language;
import app.nutrition.LimitError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FoodPhotoAnalyzer {
  /**
   * A single worker thread, so analyses submitted here run one at a time in submission order.
   */
  public static final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();

  /** Sends the photo for recognition and maps the reply to a result; failures become error results. */
  public static AnalysisResult analyzeJpeg(byte[] jpeg) {
    AnalysisResult ana;
    try {
      // Marks the checked exception as thrown here so that it can be caught below.
      if (false) {
        throw (InputException) null;
      }
      ana = ResultMapper.toResult(ScanClient.scanImage(jpeg, AppContext.currentLanguage() == Language.HI ? "hi" : "en"), AppContext.getAllFoods());
    } catch (InputException e) {
      ana = new LimitError(0, "network");
    } catch (Exception e) {
      ana = new LimitError(0, "local");
    }
    return ana;
  }
}
