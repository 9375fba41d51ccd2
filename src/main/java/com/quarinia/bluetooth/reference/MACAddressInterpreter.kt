package com.quarinia.bluetooth.reference

import android.content.Context

import com.quarinia.util.Logger

import java.io.BufferedInputStream
import java.io.IOException
import java.util.TreeSet

import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVParser
import org.apache.commons.csv.CSVRecord

import org.apache.commons.io.IOUtils

/**
 * Interprets MAC addresses in a format used for Jaybird products
 */
object MACAddressInterpreter {
    /**
     * for logging
     */
    private val TAG = "MACAddressInterpreterOLD"
    /**
     * file name for extra MAC addresses for Freedom 2
     */
    val FILE_NAME_FREEDOM_2_ADDRESSES = "freedom2_extra_addresses.csv"
    /**
     * CSV column holding the address
     */
    private val ADDRESS = "address"

    /**
     * Retrieves file stored locally on the device that represents the inputted file name string.
     *
     * @param context the context
     * @param fileName the file name
     * @return The string read from the asset file that represents the inputted file name string
     * @throws IOException If an error occurred while attempting to read the stream.
     */
    @Throws(IOException::class)
    private fun getFileAsString(context: Context, fileName: String): String {
        // open the stream
        val stream = context.resources.assets.open(fileName)
        // read as string
        return IOUtils.toString(BufferedInputStream(stream), "UTF-8")
    }

    /**
     * Generates a [Set] of MAC addresses based on a MAC address .csv resource file
     *
     * @param context the context
     * @param filename the resource file name (with .csv extension)
     * @return An empty [Set] of addresses if the file cannot be read otherwise a set of MAC addresses
     */
    fun generateMACAddressDataFromCSVFile(context: Context, filename: String): Set<String> {
        // Returns this empty set if the asset cannot be opened or read. The IOException is logged,
        // not rethrown.
        var addresses: Set<String> = HashSet()
        try {
            // Passing a String selects the internal parsing overload, so this is not a recursive
            // call.
            addresses = generateMACAddressDataFromCSVFile(getFileAsString(context, filename))
        } catch (e: IOException) {
            Logger.e(TAG, "There was a problem reading the MAC Address data from csv file $filename", e)
        }
        return addresses
    }

    /**
     * Generates a collection of all available MAC addresses for a JBD device
     *
     * @param csvValue the csv data string
     * @return A collection of all available JBD MAC addresses
     */
    @Throws(IOException::class)
    internal fun generateMACAddressDataFromCSVFile(csvValue: String): Set<String> {
        // add addresses to a set
        val addresses: MutableSet<String> = TreeSet()
        val csv = CSVParser.parse(csvValue, CSVFormat.DEFAULT.withFirstRecordAsHeader())
        val records: List<CSVRecord> = csv.records
        for (record in records) {
            // Each record contributes its "address" column value. Because the set is a TreeSet,
            // repeated addresses are kept once, and the result iterates in case-sensitive sorted
            // order.
            addresses.add(record.get(ADDRESS))
        }
        return addresses
    }
}
