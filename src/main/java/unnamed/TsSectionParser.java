/*
 * Parses a table section from a byte reader and turns each stream entry in it into a payload
 * registered with the shared SectionContext. consume checks the first two header bytes and stores
 * a 13-bit value through setPcrPid. It skips the section-level info, then walks the entries; for
 * each entry it scans descriptors to pick a type value and collect string and tag data, and builds
 * an ItemRecord. For pids not yet known it asks the context's factory for a payload. After the
 * walk it marks the new pids known, initialises each payload with the context's output and stores
 * it, removes this parser's own pid from the payload map, and ends the output's tracks.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class TsSectionParser implements SectionHandler {

    public final SectionContext context;
    /**
     * Five bytes cover the longest bit read, the 5-byte entry header.
     */
    public final BitArray bitBuffer;
    /**
     * Scratch map of payloads per pid, cleared at the start of each parsed section.
     */
    public final SparseArray payloads;
    public final SparseIntArray pidMap;
    /**
     * This parser's own pid; its entry is dropped from the context's payload map once a section is
     * parsed.
     */
    public final int pid;

    public TsSectionParser(SectionContext sectionContext, int pid) {
        this.context = Objects.requireNonNull(sectionContext);
        this.bitBuffer = new BitArray(new byte[5], 5);
        this.payloads = new SparseArray();
        this.pidMap = new SparseIntArray();
        this.pid = pid;
    }

    /**
     * No setup is needed here; consume takes the output from the context.
     */
    @Override
    public final void init(TsPacket packet, Output output, OutputSettings settings) {
    }

    @Override
    public final void consume(ByteReader parsableByteArray) {
        // Only sections whose first byte is 2 and whose next byte has its top bit set are parsed;
        // anything else is ignored.
        if (parsableByteArray.readUnsignedByte() == 2) {
            // The first packet in the context's list is passed to every payload's init below.
            TsPacket pid0 = (TsPacket) SectionContext.getPackets(this.context).get(0);
            if ((parsableByteArray.readUnsignedByte() & 128) != 0) {
                parsableByteArray.skipBytes(1);
                // Passed as the first value of every OutputSettings built below.
                int sectionNumber = parsableByteArray.readUnsignedShort();
                parsableByteArray.skipBytes(3);
                BitArray bitBuffer2 = this.bitBuffer;
                parsableByteArray.readInto(bitBuffer2, 2);
                // The first 3 bits are skipped; the next 13 are stored as the PCR pid.
                bitBuffer2.skipBits(3);
                SectionContext.setPcrPid(this.context, bitBuffer2.readBits(13));
                parsableByteArray.readInto(bitBuffer2, 2);
                // The low 12 bits give the length of the section-level info, which is skipped
                // whole.
                bitBuffer2.skipBits(4);
                parsableByteArray.skipBytes(bitBuffer2.readBits(12));
                SparseArray descriptorTagSparseArray = this.payloads;
                descriptorTagSparseArray.clear();
                SparseIntArray sparseIntArray = this.pidMap;
                sparseIntArray.clear();
                // Counts the entry bytes still to read; each entry uses 5 header bytes plus its
                // info length.
                int remaining = parsableByteArray.bytesLeft();
                while (remaining > 0) {
                    // Entry header: 8-bit stream type, 3 skipped bits, 13-bit pid, 4 skipped bits,
                    // 12-bit info length.
                    parsableByteArray.readInto(bitBuffer2, 5);
                    int streamType = bitBuffer2.readBits(8);
                    bitBuffer2.skipBits(3);
                    int elementPid = bitBuffer2.readBits(13);
                    bitBuffer2.skipBits(4);
                    int infoLength = bitBuffer2.readBits(12);
                    int startPos = parsableByteArray.getPosition();
                    // This entry's descriptors occupy the bytes from startPos up to endPos.
                    int endPos = startPos + infoLength;
                    String description = null;
                    // Values used when no descriptor matches: type -1, no string, count 0 and no
                    // tag list.
                    int requestFiber = -1;
                    int descriptorCount = 0;
                    List<DescriptorTag> descriptors = null;
                    while (true) {
                        if (parsableByteArray.getPosition() >= endPos) {
                            break;
                        }
                        int descriptorTag = parsableByteArray.readUnsignedByte();
                        int descriptorLength = parsableByteArray.readUnsignedByte();
                        int descriptorEnd = parsableByteArray.getPosition() + descriptorLength;
                        // A descriptor that would run past the entry's info stops the scan; the
                        // position then jumps to endPos.
                        if (descriptorEnd > endPos) {
                            break;
                        }
                        // Each matching descriptor overwrites requestFiber, so the last match in
                        // the entry decides.
                        if (descriptorTag == 5) {
                            // Registration descriptor: the format identifier selects the stream type.
                            long registrationDescriptor = parsableByteArray.readUnsignedInt();
                            if (registrationDescriptor == 1094921523) {
                                requestFiber = 129;
                            } else if (registrationDescriptor == 1161904947) {
                                requestFiber = 135;
                            } else if (registrationDescriptor == 1094921524) {
                                requestFiber = 172;
                            } else if (registrationDescriptor == 1212503619) {
                                requestFiber = 36;
                            }
                        } else if (descriptorTag != 106) {
                            if (descriptorTag == 122) {
                                requestFiber = 135;
                            } else if (descriptorTag == 127) {
                                // This tag carries one more byte that selects the type.
                                int extensionTag = parsableByteArray.readUnsignedByte();
                                if (extensionTag == 21) {
                                    requestFiber = 172;
                                } else if (extensionTag == 14) {
                                    requestFiber = 136;
                                } else if (extensionTag == 33) {
                                    requestFiber = 139;
                                }
                            } else if (descriptorTag == 123) {
                                requestFiber = 138;
                            } else if (descriptorTag == 10) {
                                // Reads a trimmed 3-byte string, then one byte kept as
                                // descriptorCount.
                                description = parsableByteArray.readString(3, StandardCharsets.UTF_8).trim();
                                descriptorCount = parsableByteArray.readUnsignedByte();
                            } else if (descriptorTag == 89) {
                                // Reads repeated 8-byte groups, each a trimmed 3-byte string, one
                                // type byte and 4 raw bytes.
                                descriptors = new ArrayList();
                                while (parsableByteArray.getPosition() < descriptorEnd) {
                                    String language = parsableByteArray.readString(3, StandardCharsets.UTF_8).trim();
                                    int type = parsableByteArray.readUnsignedByte();
                                    byte[] data = new byte[4];
                                    parsableByteArray.readBytes(data, 0, 4);
                                    descriptors.add(new DescriptorTag(language, type, data));
                                }
                                requestFiber = 89;
                            } else if (descriptorTag == 111) {
                                requestFiber = 257;
                            }
                        } else {
                            // Tag 106 lands here.
                            requestFiber = 129;
                        }
                        // Moves to the descriptor's end however much the branch read; with length
                        // 6 and 4 bytes read, 2 are skipped.
                        parsableByteArray.skipBytes(descriptorEnd - parsableByteArray.getPosition());
                    }
                    parsableByteArray.setPosition(endPos);
                    // The record keeps its own copy of the entry's raw descriptor bytes.
                    ItemRecord record = new ItemRecord(requestFiber, description, descriptorCount, descriptors, Arrays.copyOfRange(parsableByteArray.getData(), startPos, endPos));
                    // For stream types 5 and 6 the record's code is used in place of the declared
                    // type.
                    if (streamType == 6 || streamType == 5) {
                        streamType = record.code;
                    }
                    // With 12 bytes left and an info length of 3, 4 remain for the next entry.
                    remaining -= infoLength + 5;
                    // Pids marked known by an earlier section get no new payload.
                    if (!SectionContext.getKnownPids(this.context).get(elementPid)) {
                        Payload payload = SectionContext.getPayloadFactory(this.context).create(streamType, record);
                        // Key and value are both the entry pid, and both maps receive the same
                        // keys, so index i refers to the same pid in each.
                        sparseIntArray.put(elementPid, elementPid);
                        descriptorTagSparseArray.put(elementPid, payload);
                    }
                }
                int size = sparseIntArray.size();
                for (int i = 0; i < size; i++) {
                    int keyAt = sparseIntArray.keyAt(i);
                    int valueAt = sparseIntArray.valueAt(i);
                    SectionContext.getKnownPids(this.context).put(keyAt, true);
                    SectionContext.getTrackPids(this.context).put(valueAt, true);
                    Payload reader = (Payload) descriptorTagSparseArray.valueAt(i);
                    // A null payload is not stored, yet its pid was still marked known above, so
                    // later sections won't retry it.
                    if (reader != null) {
                        reader.init(pid0, SectionContext.getOutput(this.context), new OutputSettings(sectionNumber, keyAt, 8192));
                        SectionContext.getPayloads(this.context).put(valueAt, reader);
                    }
                }
                int sectionPid = this.pid;
                // Removes whatever is registered under this parser's own pid.
                SectionContext.getPayloads(this.context).remove(sectionPid);
                // Sets the remaining count to zero, then ends the output's tracks and records that
                // once the count reads zero.
                SectionContext.setRemainingPmtCount(this.context, 0);
                if (SectionContext.getRemainingPmtCount(this.context) == 0) {
                    SectionContext.getOutput(this.context).endTracks();
                    SectionContext.setTracksEnded(this.context, true);
                }
            }
        }
    }
}
