/*
 * Keeps at most one decoded result per frame, so scanImage returns 0 or 1 and getResults never
 * holds more than one symbol, unlike ZBar, which reports every symbol it finds in an image.
 */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ZBar's scanner (native code for Android only): decoding is handed to ZXing, which reads the
 * frame's grey plane as it is and turned a quarter, as ZBar reads codes lying either way. Symbologies can
 * be switched off and on with Config.ENABLE; the scan densities only tune ZBar's own scan and are kept.
 */
public class ImageScanner {
    private static final Map<BarcodeFormat, Integer> TYPES = new EnumMap<>(BarcodeFormat.class);

    static {
        TYPES.put(BarcodeFormat.EAN_8, Symbol.EAN8);
        TYPES.put(BarcodeFormat.UPC_E, Symbol.UPCE);
        TYPES.put(BarcodeFormat.UPC_A, Symbol.UPCA);
        TYPES.put(BarcodeFormat.EAN_13, Symbol.EAN13);
        TYPES.put(BarcodeFormat.ITF, Symbol.I25);
        TYPES.put(BarcodeFormat.RSS_14, Symbol.DATABAR);
        TYPES.put(BarcodeFormat.RSS_EXPANDED, Symbol.DATABAR_EXP);
        TYPES.put(BarcodeFormat.CODABAR, Symbol.CODABAR);
        TYPES.put(BarcodeFormat.CODE_39, Symbol.CODE39);
        TYPES.put(BarcodeFormat.PDF_417, Symbol.PDF417);
        TYPES.put(BarcodeFormat.QR_CODE, Symbol.QRCODE);
        TYPES.put(BarcodeFormat.CODE_93, Symbol.CODE93);
        TYPES.put(BarcodeFormat.CODE_128, Symbol.CODE128);
    }

    private final Map<Integer, Integer> configs = new HashMap<>();
    private List<Symbol> results = Collections.emptyList();

    /** symbol 0 sets the value for every symbology. */
    public void setConfig(int symbol, int config, int value) {
        if (symbol == 0) {
            configs.keySet().removeIf(key -> key % 1000 == config);
        }
        configs.put(symbol * 1000 + config, value);
    }

    private boolean enabled(int type) {
        Integer own = configs.get(type * 1000 + Config.ENABLE);
        Integer all = configs.get(Config.ENABLE);
        return own != null ? own != 0 : all == null || all != 0;
    }

    /** Scans the image and returns how many symbols it holds. */
    public int scanImage(Image image) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<BarcodeFormat, Integer> type : TYPES.entrySet()) {
            if (enabled(type.getValue())) {
                formats.add(type.getKey());
            }
        }
        results = new ArrayList<>();
        if (!formats.isEmpty()) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            Result found = decode(new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                    image.cropX, image.cropY, image.cropWidth, image.cropHeight, false), hints);
            if (found == null) {
                found = decode(turned(image), hints);
            }
            if (found != null) {
                results.add(new Symbol(found.getText(), TYPES.get(found.getBarcodeFormat())));
            }
        }
        return results.size();
    }

    /** The cropped grey plane turned a quarter clockwise. */
    private static LuminanceSource turned(Image image) {
        int width = image.cropWidth;
        int height = image.cropHeight;
        byte[] turned = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + (height - 1 - y)] = image.data[(image.cropY + y) * image.width + image.cropX + x];
            }
        }
        return new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false);
    }

    private static Result decode(LuminanceSource source, Map<DecodeHintType, Object> hints) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }

    public SymbolSet getResults() {
        return new SymbolSet(results);
    }
}
