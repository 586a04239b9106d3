/*
 * Condenses a throwable into a one-line trace, logs it, and when an applet is present sends it as
 * an encoded query to the applet's code base. reportError builds the trace, appends the reason,
 * resolves the code base, then builds and fetches the URL. Any Exception inside is caught and
 * printed, so reportError does not pass it on.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

class ErrorReporter extends Entity {
	static int reportCount;
	Object source;
	private static final String[] strings = new String[13];

	ErrorReporter(int base) {
		super(base);
	}

	static final void reportError(String reason, Throwable cause, int errorCode) {
		final boolean flag = Node.flag;
		try {
			++reportCount;
			String report = "";

			try {
				reasonDone: {
					appendReason: {
						traceDone: {
							try {
								if (null == cause)
									break traceDone;
							} catch (Exception e) {
								throw e;
							}

							Throwable error = cause;
							String trace = "";
							// A WrappedException contributes its message as the trace prefix, and
							// its inner cause is the one whose stack is printed.
							if (error instanceof WrappedException) {
								WrappedException wrapped = (WrappedException) error;
								trace = wrapped.wrappedMessage + strings[4];
								error = wrapped.wrappedCause;
								if (flag)
									trace = "";
							}

							StringWriter stringWriter = new StringWriter();
							PrintWriter printWriter = new PrintWriter(stringWriter);
							error.printStackTrace(printWriter);
							printWriter.close();
							String stackText = stringWriter.toString();
							BufferedReader reader = new BufferedReader(new StringReader(stackText));
							// The first line is the exception's own description; the remaining
							// lines are frames, read until null.
							String firstLine = reader.readLine();

							// Condense every stack frame to its method name and location
							while (true) {
								String line = reader.readLine();
								if (line == null && !flag)
									break;

								// 40 and 41 are '(' and ')'; the frame name is the text before '('
								// after its last space or tab (32, 9), e.g. a frame line "at
								// a.b(c.java:5)" gives "a.b".
								int open = line.indexOf(40);
								int close = line.indexOf(41, open + 1);
								String head;
								if (0 != ~open) {
									head = line.substring(0, open);
									if (flag)
										head = line;
								} else
									head = line;

								String frame = head.trim();
								frame = frame.substring(1 + frame.lastIndexOf(32));
								frame = frame.substring(1 + frame.lastIndexOf(9));
								// Each frame is prefixed with everything gathered so far, so trace
								// grows into a space-separated list of all frames.
								frame = trace + frame;
								if (-1 != open && -1 != close) {
									int marker = line.indexOf(strings[8], open);
									// ~marker <= -1 means marker >= 0; when strings[8] occurs
									// after '(', the text from five chars past it up to ')' is
									// appended.
									if (-1 >= ~marker)
										frame = frame + line.substring(5 + marker, close);
								}

								trace = frame + ' ';
								if (!flag)
									continue;
								break;
							}

							// Without a cause report stays empty; with one it is the frame list,
							// strings[5], then the first line.
							report = trace + strings[5] + firstLine;
						}

						try {
							// A null reason adds nothing; a reason that follows a trace gets
							// strings[4] as a separator first.
							if (null == reason)
								break reasonDone;
							if (null == cause)
								break appendReason;
						} catch (Exception e) {
							throw e;
						}

						report = report + strings[4];
					}

					report = report + reason;
				}

				Rs2Applet.logError(4, report);
				String encodedReport = TextCodec.encode(0, report);
				URL codeBase = null;
				Exception failure;
				urlResolved: {
					failed: {
						useApplet: {
							try {
								// With no applet and no fallbackInstance, codeBase stays null and
								// nothing is sent; with a fallbackInstance but no applet, the
								// IllegalStateException reaches the outer catch and is printed.
								if (null != AppletHolder.applet)
									break useApplet;

								if (null != Base64Tables.fallbackInstance)
									throw new IllegalStateException();
							} catch (Exception e) {
								failure = e;
								break failed;
							}

							break urlResolved;
						}

						try {
							codeBase = AppletHolder.applet.getCodeBase();
							break urlResolved;
						} catch (Exception e) {
							failure = e;
						}
					}

					try {
						throw failure;
					} catch (Exception e) {
						throw e;
					}
				}

				// Send the condensed report to the applet's code base
				if (codeBase != null) {
					String firstProperty = strings[11];
					int guard = -82 % ((-62 - errorCode) / 60);
					String secondProperty = strings[6];

					try {
						// If reading a property throws, any value not yet read keeps its
						// string-table default.
						firstProperty = System.getProperty(strings[7]);
						secondProperty = System.getProperty(strings[12]);
					} catch (Exception e) {
					}

					StringBuilder builder = new StringBuilder();
					builder = builder.append(strings[9]);
					builder = builder.append(CipherSetup.state * -585837801);
					builder = builder.append(strings[10]);
					builder = builder.append(1902413309 * TextCodec.count);
					builder = builder.append(strings[0]);
					String session;
					// The session field is the encoded defaultMessage when one is set, otherwise
					// the scaled uniqueCounter.
					if (WrappedException.defaultMessage != null)
						session = TextCodec
								.encode(0, WrappedException.defaultMessage);
					else
						session = "" + -7142740587029120557L * Base64Decoder.uniqueCounter;

					builder = builder.append(session);
					builder = builder.append(strings[1]);
					builder = builder.append(TextCodec.encode(0, firstProperty));
					builder = builder.append(strings[2]);
					builder = builder.append(TextCodec.encode(0, secondProperty));
					builder = builder.append(strings[3]);
					builder = builder.append(encodedReport);
					// The query is resolved against codeBase; reading one byte makes the request
					// happen, the reply is otherwise ignored, and try-with-resources closes the
					// stream.
					URL reportUrl = new URL(codeBase, builder.toString());
					try (DataInputStream stream = new DataInputStream(reportUrl.openStream())) {
						stream.read();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw e;
		}
	}

	private static char[] toXorChars(String s) {
		char[] r = s.toCharArray();
		if (r.length == 1)
			r[0] ^= 82;
		return r;
	}

	// XOR-decodes an obfuscated string constant
	private static String decodeString(char[] raw) {
		int l = raw.length;

		for (int i = 0; l > i; ++i) {
			int key;
			switch (i % 5) {
			case 0:
				key = 25;
				break;
			case 1:
				key = 1;
				break;
			case 2:
				key = 43;
				break;
			case 3:
				key = 109;
				break;
			default:
				key = 82;
			}

			raw[i] = (char) (raw[i] ^ key);
		}

		return new String(raw).intern();
	}

	static {
		strings[0] = decodeString(toXorChars(""));
		strings[1] = decodeString(toXorChars(""));
		strings[2] = decodeString(toXorChars(""));
		strings[3] = decodeString(toXorChars(""));
		strings[4] = decodeString(toXorChars(""));
		strings[5] = decodeString(toXorChars(""));
		strings[6] = decodeString(toXorChars(""));
		strings[7] = decodeString(toXorChars(""));
		strings[8] = decodeString(toXorChars(""));
		strings[9] = decodeString(toXorChars(""));
		strings[10] = decodeString(toXorChars(""));
		strings[11] = decodeString(toXorChars(""));
		strings[12] = decodeString(toXorChars(""));
	}
}
