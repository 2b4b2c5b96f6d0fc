package o4

import java.io.File

// Orders files by the number formed from the digits in their names.
class DigitOrderFileComparator : Comparator<File> {
    override fun compare(file1: File, file2: File): Int {
        // "img_10.png" gives 10 and sorts after "img_9.png". A name without digits gives null and
        // sorts first.
        return compareValues(
            file1.name.filter { it.isDigit() }.toIntOrNull(),
            file2.name.filter { it.isDigit() }.toIntOrNull()
        )
    }
}
