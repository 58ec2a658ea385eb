// Stand-in for the maker's backend2 client (dtno service): how a dtno request picks rows from a table.
package com.privovio.backend2.realtimeaftermarket.service.dtno

/** The period of a table's date column: days (yyyyMMdd) or months (yyyyMM). */
internal enum class Period { DAY, MONTH }

/**
 * A dtno table: its columns, which column holds the stock or industry id and which the date, and
 * how its rows are computed. [rows] gets the request so it may compute only the ids asked for.
 */
internal class DtnoTable(
    val columns: List<String>,
    val idColumn: String? = null,
    val dateColumn: String? = null,
    val period: Period = Period.DAY,
    val rows: (DtnoRequest) -> List<List<String>>
)

/**
 * One request: the "key=value;" pairs of the query string, the assigned ids (AssignID, or a
 * comma-separated id list in the assign parameter) and the assign parameter and base parameter as
 * sent.
 */
internal class DtnoRequest(query: String?, val assign: String?, val base: String?) {
    val params: Map<String, String> = query.orEmpty().split(';')
        .mapNotNull { part ->
            val index = part.indexOf('=')
            if (index <= 0) null else part.substring(0, index).trim() to part.substring(index + 1).trim()
        }
        .toMap()

    val ids: Set<String>? = params["AssignID"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
        ?: assign?.takeIf { ID_LIST.matches(it) }?.split(',')?.map { it.trim() }?.toSet()

    fun int(name: String): Int? = params[name]?.toIntOrNull()

    private companion object {
        val ID_LIST = Regex("""\s*[0-9A-Za-z]+(\s*,\s*[0-9A-Za-z]+)*\s*""")
    }
}

/**
 * Applies the request to the table's rows: the ids asked for; AssignDate (the latest date, or month,
 * not after it that has rows); DTRange (the latest N dates of each id); DTOrder (1 newest first,
 * 2 oldest first); OrderFlds ("2|D,10|A": stable sort by 0-based column, D descending).
 */
internal fun DtnoTable.select(request: DtnoRequest): List<List<String>> {
    val idIndex = idColumn?.let(columns::indexOf)
    val dateIndex = dateColumn?.let(columns::indexOf)
    var rows = rows(request)
    val ids = request.ids
    if (idIndex != null && ids != null) rows = rows.filter { it[idIndex] in ids }
    if (dateIndex != null) {
        val assignDate = request.params["AssignDate"]
        if (!assignDate.isNullOrEmpty()) {
            val limit = if (period == Period.MONTH) assignDate.take(6) else assignDate.take(8)
            val chosen = rows.map { it[dateIndex] }.filter { it.isNotEmpty() && it <= limit }.maxOrNull()
            rows = rows.filter { it[dateIndex] == chosen }
        }
        val range = request.int("DTRange")
        if (range != null && range > 0) {
            rows = rows.groupBy { if (idIndex == null) "" else it[idIndex] }.values.flatMap { group ->
                val dates = group.map { it[dateIndex] }.distinct().sortedDescending().take(range).toSet()
                group.filter { it[dateIndex] in dates }
            }
        }
        rows = if (request.int("DTOrder") == 2) rows.sortedBy { it[dateIndex] } else rows.sortedByDescending { it[dateIndex] }
    }
    request.params["OrderFlds"]?.let { rows = rows.sortedWith(orderFields(it)) }
    return rows
}

private fun orderFields(spec: String): Comparator<List<String>> {
    val fields = spec.split(',').mapNotNull { field ->
        val parts = field.split('|')
        val index = parts[0].trim().toIntOrNull() ?: return@mapNotNull null
        index to (parts.getOrNull(1)?.trim()?.uppercase() == "D")
    }
    return Comparator { a, b ->
        for ((index, descending) in fields) {
            val result = compareCells(a.getOrNull(index).orEmpty(), b.getOrNull(index).orEmpty())
            if (result != 0) return@Comparator if (descending) -result else result
        }
        0
    }
}

/** Numbers compare by value, an empty cell before any number, other text by its characters. */
private fun compareCells(a: String, b: String): Int {
    val x = a.toDoubleOrNull()
    val y = b.toDoubleOrNull()
    return when {
        x != null && y != null -> x.compareTo(y)
        a.isEmpty() && b.isEmpty() -> 0
        a.isEmpty() -> -1
        b.isEmpty() -> 1
        else -> a.compareTo(b)
    }
}
