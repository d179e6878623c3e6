/*
 * Formats numbers and rial amounts for display, does percentage arithmetic, measures and splits
 * text for drawing with a Paint, and reads and writes string settings in the private
 * SharedPreferences file named SETTING. The rial formatters group digits with a fa-IR pattern and
 * then pass the result through toPersianDigits, so ASCII digits and commas come out as Persian
 * ones. checkPermission joins the settings and the JSON: it reads the permissions JSON that
 * MainActivityCallback saves under EConst.PERMISSIONS and looks the requested name up in its
 * array.
 */
package app.di

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.widget.Toast
import com.cyvetro.p3integrator.enums.EConst
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object PriceFormatter {

    @JvmStatic fun formatNumber (s:String):String{
        if (s.isEmpty()) return s
        // A new US-locale formatter on each call gives comma grouping and a dot decimal point
        // whatever the device locale is.
        val formatter: NumberFormat = NumberFormat.getInstance(Locale.US)
        (formatter as DecimalFormat).applyPattern("#,###.##")
        // English and Persian commas are removed before parsing, and non-numeric input is returned
        // as it is. The pattern keeps at most two decimals, so "1234.567" becomes
        // "1,234.57".
        return formatter.format(stripSeparators(s).toDoubleOrNull() ?: return s)
    }
    fun formatZeroRial (): String {
        val formatter = DecimalFormat("#,###", DecimalFormatSymbols(Locale.forLanguageTag("fa-IR")))
        return toPersianDigits(formatter.format(0L))+" ریال"
    }
    @JvmStatic fun formatRial (n:Double):String{
        // The #,### pattern drops the fraction with DecimalFormat's default half-even rounding, so
        // 2.5 becomes 2 and 3.5 becomes 4 before the digits are converted.
        val formatter = DecimalFormat("#,###", DecimalFormatSymbols(Locale.forLanguageTag("fa-IR")))
        return toPersianDigits(formatter.format(n))+" ریال"
    }
    @JvmStatic fun formatSignedRial (n:String):String{
        val formatter = DecimalFormat("#,###", DecimalFormatSymbols(Locale.forLanguageTag("fa-IR")))
        // Every minus sign is removed before parsing and only a leading one is put back, so
        // "-1500" is formatted as 1500 and returned with the minus in front; input that is not a
        // plain number, such as one grouped with commas, throws NumberFormatException.
        val d = formatter.format((n.replace("-","")).toDouble())
        val negative = n.startsWith("-")
        return if (negative) "-" + toPersianDigits(d)+" ریال"
        else toPersianDigits(d)+" ریال"
    }
    @JvmStatic fun percentOf (n:Double?, percent:Float):Double {
        // A null amount gives 0.0; percentOf(200.0, 9f) is 18.0 and addPercent(200.0, 9f) is
        // 218.0.
        return n?.let { ((it*percent)/100) } ?: 0.0
    }
    @JvmStatic fun addPercent(n:Double?, percent:Float):Double{
        return n?.let {
            val add = (it*percent)/100
            it+add
        } ?: 0.0
    }
    fun getSetting (context: Context, key:String, default:String?):String?{
        return context.getSharedPreferences("SETTING", Context.MODE_PRIVATE)?.getString(key, default)
    }
    fun textWidth (paint: Paint, text:String):Int{
        val rect = Rect().also { paint.getTextBounds(text,0, text.length, it) }
        // Left plus width is the right edge of the bounds, so any leading side bearing is counted
        // in the width.
        return rect.left + rect.width()
    }
    inline fun centerX (paint: Paint, text: String):Float{
        // Integer division halves the width before the subtraction: a width of 101 gives 192 - 50,
        // returned as 142.0.
        return (192 - textWidth(paint, text) / 2).toFloat()
    }
    fun hasSetting (context: Context, key:String):Boolean{
        return context.getSharedPreferences("SETTING", Context.MODE_PRIVATE).contains(key)
    }
    @JvmStatic inline fun stripSeparators(s: String): String {
        return s.replace(",", "") // english comma
            .replace("،", "") // persian comma
    }

    fun saveSetting (context: Context, key:String, value:String?){
        context.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
    @JvmStatic inline fun checkPermission (context: Context, permission:String, gson: Gson, silent:Boolean):Boolean {
        val savedPermissions:String? = getSetting(
            context,
            EConst.PERMISSIONS.value,
            null
        )
        return if (savedPermissions != null) {
            // The saved text must be a JSON object with a permissions array of strings; names
            // match case-insensitively, with both sides lowercased in the root locale.
            val permissionObject = gson.fromJson(savedPermissions, JsonObject::class.java)
            val perms = permissionObject.get("permissions").asJsonArray
            var allowed: JsonElement? = null
            var exist = false
            for (it in perms) {
                if (it.asJsonPrimitive.asString.lowercase(Locale.ROOT) == permission.lowercase(Locale.ROOT)) {
                    // a permission listed more than once counts as not granted
                    if (exist) {
                        allowed = null
                        break
                    }
                    exist = true
                    allowed = it
                }
            }
            // exist is rebuilt from allowed, so the duplicate case, which left exist true but
            // allowed null, is reported as not granted.
            exist = when (allowed) {
                null -> {
                    false
                }
                else -> {
                    true
                }
            }
            // The toast appears only when the lookup fails and silent is false; the result is
            // returned either way.
            if (!exist && !silent) Toast.makeText(
                context,
                "مجوز ندارید!",
                Toast.LENGTH_SHORT
            ).show()
            exist
        } else {
            if (!silent) {
                Toast.makeText(context, "مجوز ندارید!", Toast.LENGTH_SHORT).show()
            }
            false
        }
    }
    fun splitText (paint: Paint, row:Int, text: String):ArrayList<String>{
        // Always returns two entries. Past 250 pixels the last two words go to the second entry
        // and the first entry gets the row prefix: row 3 and "a b c d" give " 3) a b" and "c d".
        val width = textWidth(paint, text)
        val outText = ArrayList<String>()
        outText.add(when{
            width > 250 -> {
                val beforeLastWord = text.substringBeforeLast(" ")
                val lastWord = text.substringAfterLast(" ")
                val beforeSecondLastWord = beforeLastWord.substringAfterLast(" ")
                // This add runs while the when is being evaluated, before the when's value is
                // added, which is why the prefixed part comes first in the list.
                outText.add(" ${row}) ${beforeLastWord.substringBeforeLast(" ")}")
                "$beforeSecondLastWord $lastWord"
            }
            else -> {
                // Narrow text stays whole, with an empty second entry and no row prefix.
                outText.add(text)
                ""
            }
        })
        return outText
    }
    fun removeSetting (context: Context, key:String){
        context.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().remove(key).apply()
    }
    @JvmStatic fun toPersianDigits (text:String):String{
        // Each ASCII digit and each comma is replaced by its Persian counterpart, so "1,200"
        // becomes "۱،۲۰۰".
        return text.replace("0","۰",false)
            .replace("1","۱",false)
            .replace("2","۲",false)
            .replace("3","۳",false)
            .replace("4","۴",false)
            .replace("5","۵",false)
            .replace("6","۶",false)
            .replace("7","۷",false)
            .replace("8","۸",false)
            .replace("9","۹",false)
            .replace(",","،",false)
    }
}
